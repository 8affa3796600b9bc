package unnamed;

import android.os.SystemClock;

/** A global tap debounce: at most one accepted click per interval, app-wide. */
public final class ClickGuard {

    static final long INTERVAL_MS = 500;

    private static long lastClickTime = Long.MIN_VALUE / 2;

    private ClickGuard() {
    }

    /**
     * Returns true, and starts a new interval, when the last accepted click is old enough (or the
     * clock restarted since, as in a new process).
     */
    public static boolean isCanClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
