package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The running timed discount: started with the time it has left, it ticks every second on the
 * main thread to the listeners registered under their keys, and tells them when it ends.
 */
public final class DiscountManager {

    /** Follows the discount: the time left on each tick, then its end. */
    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static final DiscountManager INSTANCE = new DiscountManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, TickListener> listeners = new LinkedHashMap<>();
    private long endTime;
    private final Runnable tick = this::tick;

    private DiscountManager() {
    }

    public static DiscountManager get() {
        return INSTANCE;
    }

    /** Starts (or restarts) the discount with millis left; 0 or less ends it. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick();
    }

    public boolean isStart() {
        return endTime > SystemClock.elapsedRealtime();
    }

    /** Registers listener under key (replacing one there); it gets a first tick at once. */
    public void registerTickTimer(String key, TickListener listener) {
        listeners.put(key, listener);
        if (isStart()) {
            listener.onTick(endTime - SystemClock.elapsedRealtime());
        }
    }

    public void unRegisterTickTimer(String key) {
        listeners.remove(key);
    }

    private void tick() {
        long left = endTime - SystemClock.elapsedRealtime();
        for (TickListener listener : listeners.values().toArray(new TickListener[0])) {
            if (left > 0) {
                listener.onTick(left);
            } else {
                listener.onFinish();
            }
        }
        if (left > 0) {
            handler.postDelayed(tick, Math.min(1000, left));
        } else {
            endTime = 0;
        }
    }
}
