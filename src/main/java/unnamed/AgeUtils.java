package unnamed;

import java.util.Calendar;

/** Ages from birthdays written "yyyy-MM-dd". */
public final class AgeUtils {

    private AgeUtils() {
    }

    /**
     * The age in whole years today, as text (e.g. "25"); "" for a missing or unreadable birthday.
     * The birthday counts from its day: the day before it the age is still one year less.
     */
    public static String getAge(String birthday) {
        if (birthday == null) {
            return "";
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length != 3) {
            return "";
        }
        int year;
        int month;
        int day;
        try {
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age < 0 ? "" : String.valueOf(age);
    }
}
