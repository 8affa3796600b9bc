package unnamed;

/** The app's error log, written through Logger2. */
public final class AppLogger {

    private AppLogger() {
    }

    /** Logs a message, or a Throwable with its stack trace. */
    public static void e(Object message) {
        Logger2.e(message);
    }
}
