package unnamed;

import java.util.Locale;

/** Countdown texts for discount, VIP and diamond timers. Negative times show as zero. */
public final class CountdownFormatter {

    private CountdownFormatter() {
    }

    /** "HH:mm:ss" for a remaining time in milliseconds; hours may exceed 23. */
    public static String getCountTimeFromLong(long millis) {
        return hms(Math.max(0, millis) / 1000);
    }

    /** Like getCountTimeFromLong, with a day count in front from one day on: "2d 03:04:05". */
    public static String getCountTimeByLong(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        return days > 0 ? days + "d " + hms(seconds % 86400) : hms(seconds);
    }

    /** "mm:ss" under an hour, "HH:mm:ss" from an hour on, "" once the time is up. */
    public static String getAutoCountTime(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        if (seconds < 3600) {
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
        return hms(seconds);
    }

    private static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
