package unnamed;

import android.text.TextUtils;

import java.util.Calendar;

/** Age in whole years from a birthday ("yyyy-MM-dd"). */
public final class AgeUtils {
    private AgeUtils() {
    }

    /** The age as text, or "" when the birthday can't be read. */
    public static String getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        try {
            String[] parts = birthday.split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length())));
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(ServerTimeManager.get().getRealTime());
            int age = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            return String.valueOf(Math.max(age, 0));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
