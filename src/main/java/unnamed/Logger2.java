package unnamed;

import android.util.Log;

/**
 * The app's log: each level takes an optional tag-like first argument and any further objects,
 * and prints them joined, with a Throwable's stack trace.
 */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void d(Object... args) {
        Log.d(TAG, format(args));
    }

    public static void i(Object... args) {
        Log.i(TAG, format(args));
    }

    public static void w(Object... args) {
        Log.w(TAG, format(args));
    }

    public static void e(Object... args) {
        Log.e(TAG, format(args));
    }

    static String format(Object... args) {
        StringBuilder out = new StringBuilder();
        for (Object arg : args) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return out.toString();
    }
}
