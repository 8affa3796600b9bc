package unnamed;

import android.content.Context;

import com.talrilor.live.R;

/** Star signs of birthdays. */
public final class ConstellationUtils {

    /** The day each sign starts, by month (January's sign starts on the 20th, and so on). */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 24, 23, 22};
    /** The sign that starts in each month; the one before it holds the month's first days. */
    private static final int[] NAMES = {
            R.string.constellation_aquarius, R.string.constellation_pisces, R.string.constellation_aries,
            R.string.constellation_taurus, R.string.constellation_gemini, R.string.constellation_cancer,
            R.string.constellation_leo, R.string.constellation_virgo, R.string.constellation_libra,
            R.string.constellation_scorpio, R.string.constellation_sagittarius, R.string.constellation_capricorn};

    private ConstellationUtils() {
    }

    /**
     * The sign of a birthday written "yyyy-MM-dd" (or "MM-dd"), or null when it cannot be read.
     * The icon is the given one when not 0, else the app's sign icon.
     */
    public static Constellation date2Constellation(Context context, String birthday, Integer icon) {
        if (birthday == null) {
            return null;
        }
        String[] parts = birthday.trim().split("-");
        if (parts.length < 2) {
            return null;
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[parts.length - 2]);
            day = Integer.parseInt(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return null;
        }
        int index = day >= START_DAYS[month - 1] ? month - 1 : (month + 10) % 12;
        return new Constellation(context.getString(NAMES[index]), icon != null && icon != 0 ? icon : R.drawable.ic_constellation);
    }
}
