package unnamed;

import android.util.Log;

/** Debug log of the push scheduler. */
public final class DebugLogger {
    private DebugLogger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
