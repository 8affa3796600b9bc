/*
 * Wraps Android's CountDownTimer so that only one countdown of the fixed millis and interval runs
 * per instance, and its events reach the single listener. start first calls stop, so a running
 * countdown reports onCancel before the new one begins from the full millis. Finishing clears the
 * timer, so a later stop reports nothing.
 */
package unnamed;

import android.os.CountDownTimer;

/** A countdown of millis in steps of interval, reported on the main thread. */
public class CountdownTimer {

    private final long millis;
    private final long interval;
    /**
     * May stay null; events are then dropped.
     */
    private CountdownListener listener;
    private CountDownTimer timer;

    public CountdownTimer(long millis, long interval) {
        this.millis = millis;
        this.interval = interval;
    }

    public void setOnCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener is told, so a stop() after finishing, even one made
                // from inside onFinish, neither cancels nor reports onCancel.
                timer = null;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /** Cancels a running countdown. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
