package unnamed;

import java.util.Locale;

public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** Ms as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(long ms) {
        long s = Math.max(ms, 0) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
