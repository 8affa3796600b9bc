package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talrilor.live.R;

/** The zodiac sign of a birthday ("yyyy-MM-dd"). */
public final class ConstellationUtils {
    /** The day each sign starts, by month: before it, the previous sign. */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final int[] NAMES = {R.string.constellation_capricorn, R.string.constellation_aquarius,
            R.string.constellation_pisces, R.string.constellation_aries, R.string.constellation_taurus,
            R.string.constellation_gemini, R.string.constellation_cancer, R.string.constellation_leo,
            R.string.constellation_virgo, R.string.constellation_libra, R.string.constellation_scorpio,
            R.string.constellation_sagittarius};

    private ConstellationUtils() {
    }

    /** The sign, or fallback when the date can't be read. */
    public static Constellation date2Constellation(Context context, String birthday, Constellation fallback) {
        if (context == null || TextUtils.isEmpty(birthday)) {
            return fallback;
        }
        String[] parts = birthday.split("-");
        try {
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length())));
            if (month < 1 || month > 12) {
                return fallback;
            }
            // Month m holds the sign that started in month m (index m) from its start day on.
            int index = day >= START_DAYS[month - 1] ? month % 12 : month - 1;
            return new Constellation(context.getString(NAMES[index]), R.drawable.ic_constellation);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
