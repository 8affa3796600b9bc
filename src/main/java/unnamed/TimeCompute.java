package unnamed;

import android.text.TextUtils;

/** Play-time arithmetic for match videos. */
final class TimeCompute {

    private TimeCompute() {
    }

    /**
     * How long a match video stays on screen: its duration, held within the config's range
     * "min-max" in seconds (e.g. "5-15"); 15 s when the duration is unknown.
     */
    static long getEndDuration(long duration, String range) {
        long end = duration > 0 ? duration : 15_000L;
        if (!TextUtils.isEmpty(range) && range.contains("-")) {
            try {
                String[] parts = range.split("-");
                end = Math.max(end, Long.parseLong(parts[0].trim()) * 1000L);
                end = Math.min(end, Long.parseLong(parts[1].trim()) * 1000L);
            } catch (NumberFormatException ignored) {
            }
        }
        return end;
    }
}
