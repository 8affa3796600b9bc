package unnamed;

import android.util.Log;

/** Logs errors that are caught and not shown. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void e(Throwable error) {
        Log.e("ErrorLogger", "caught", error);
    }
}
