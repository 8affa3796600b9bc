/*
 * Wrappers over android.util.Log for info lines and exceptions. The one-argument e() logs under
 * the fixed tag "Logger" with an empty message and the stack trace.
 */
package unnamed;

import android.util.Log;

/** Debug log of the call pages. */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(Throwable t) {
        Log.e("Logger", "", t);
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, "", t);
    }
}
