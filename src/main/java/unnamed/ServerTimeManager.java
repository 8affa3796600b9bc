package unnamed;

import android.os.SystemClock;

/**
 * The app's clock for expiries and durations. It is anchored once to the wall clock and then
 * advances with the monotonic elapsed-realtime clock, so changing the device time does not move it.
 */
public final class ServerTimeManager {

    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    private final long base = System.currentTimeMillis() - SystemClock.elapsedRealtime();

    private ServerTimeManager() {
    }

    public static ServerTimeManager get() {
        return INSTANCE;
    }

    /** The current time in epoch milliseconds. */
    public long getRealTime() {
        return base + SystemClock.elapsedRealtime();
    }
}
