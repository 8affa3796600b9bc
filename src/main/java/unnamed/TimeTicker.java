package unnamed;

/**
 * The home diamond countdown in seconds: it follows the running discount offer of
 * DiscountManager and passes each tick, then its end, to the one listener set.
 */
public final class TimeTicker {

    public interface Listener {
        void onTick(long leftTime);

        void onFinish();
    }

    private static final TimeTicker INSTANCE = new TimeTicker();
    private static final String KEY = "TimeTicker";

    private long leftTime;
    private long totalTime;

    private TimeTicker() {
    }

    public static TimeTicker get() {
        return INSTANCE;
    }

    /** A null listener stops passing ticks on. */
    public void setTimeTickListener(Listener listener) {
        if (listener == null) {
            DiscountManager.get().unRegisterTickTimer(KEY);
            return;
        }
        DiscountManager.get().registerTickTimer(KEY, new DiscountManager.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTime = (millisUntilFinished + 999) / 1000;
                totalTime = Math.max(totalTime, leftTime);
                listener.onTick(leftTime);
            }

            @Override
            public void onFinish() {
                leftTime = 0;
                totalTime = 0;
                listener.onFinish();
            }
        });
    }

    /** Seconds left of the offer, 0 when none runs. */
    public long getLeftTime() {
        return leftTime;
    }

    /** The offer's whole length in seconds, as first ticked, 0 when none runs. */
    public long getTotalTime() {
        return totalTime;
    }
}
