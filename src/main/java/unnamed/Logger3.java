/*
 * Passes info, debug and warning lines to android.util.Log under the caller's tag. String.valueOf
 * turns a null message into the text "null" before it reaches Log.
 */
package unnamed;

import android.util.Log;

/** Tagged logging for the live-video code. */
public final class Logger3 {

    private Logger3() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
