package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** A shared worker pool for background work and a main-thread handler for UI work. */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-worker-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }

    /** Runs the task's doInBackground on a worker, then its result callback on the main thread. */
    public static <T> void execute(SimpleAsyncTask<T> task) {
        WORKERS.execute(() -> {
            try {
                T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable error) {
                MAIN.post(() -> task.onFail(error));
            }
        });
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeUICallback(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
