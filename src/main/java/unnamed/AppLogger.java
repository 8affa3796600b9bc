package unnamed;

import android.util.Log;

/** The app's error log. */
public final class AppLogger {

    private static final String TAG = "App";

    private AppLogger() {
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
