/*
 * Supplies one shared executor that posts each command to the main looper, for results that must
 * reach the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DefaultExecutors {

    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posts instead of running inline, so even a call made on the main thread runs later,
            // after the caller returns.
            handler.post(command);
        }
    };

    private DefaultExecutors() {
    }

    /** The main thread. */
    public static Executor get() {
        return MAIN_THREAD;
    }
}
