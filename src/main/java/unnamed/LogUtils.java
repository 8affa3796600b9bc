package unnamed;

import android.util.Log;

/** Tagged logging for the data and message code. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
