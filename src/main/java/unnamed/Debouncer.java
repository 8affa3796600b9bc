package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the action once, DELAY_MS after the last of a burst of calls. */
public class Debouncer<T> {
    public static final long DELAY_MS = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable action;

    public Debouncer(Runnable action) {
        this.action = action;
    }

    public void call(T value) {
        handler.removeCallbacks(action);
        handler.postDelayed(action, DELAY_MS);
    }
}
