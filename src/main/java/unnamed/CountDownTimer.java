/*
 * Runs on a main-looper Handler: start sets an end time on the elapsed-realtime clock, and tick
 * reports the time left and reposts itself until none remains.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A countdown on the main thread that ticks every interval with the time left. */
public class CountDownTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimerListener listener;
    private long stopAt;
    private boolean running;

    public CountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void setOnCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left is recomputed from the clock on each tick, so late deliveries do not
            // drift: 2500 ms with a 1000 ms interval ticks at 2500, 1500 and 500, then finishes.
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(left);
            }
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public void start() {
        handler.removeCallbacks(tick);
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        running = true;
        // The first tick runs synchronously, so onTick, or onFinish when millisInFuture is 0 or
        // less, fires before start returns.
        tick.run();
    }

    /** Stops the countdown without finishing it. */
    public void reset() {
        handler.removeCallbacks(tick);
        // onCancel fires only while running, so a reset after finishing, or a second reset, stays
        // silent.
        if (running) {
            running = false;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
