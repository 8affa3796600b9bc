/*
 * Writes a throwable to the error log under the default tag or a given one, using its toString as
 * the message.
 */
package unnamed;

import android.util.Log;

/** Logs caught exceptions with their stack traces. */
public final class ExceptionLogger {

    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static void e(Throwable t) {
        e(TAG, t);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
