package unnamed;

public final class PlayRangeUtils {
    private PlayRangeUtils() {
    }

    /**
     * How long of a video of the given duration (ms) to play: range is the percentage to play
     * ("80" plays 80%); empty or unreadable plays it all.
     */
    public static long getEndDuration(long duration, String range) {
        try {
            int percent = Integer.parseInt(range.trim());
            return duration * Math.max(0, Math.min(percent, 100)) / 100;
        } catch (Exception e) {
            return duration;
        }
    }
}
