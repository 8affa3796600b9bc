/*
 * Repeats a task on a handler's thread. schedule posts a ScheduledTask after the initial delay,
 * and each run posts itself again after the period until cancel marks it and removes any pending
 * post.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/** Runs tasks repeatedly on a handler's thread. */
public class TaskScheduler {
    private final Handler handler;

    public TaskScheduler(Handler handler) {
        this.handler = handler;
    }

    /** A running repetition; cancel it through the scheduler. */
    public static class ScheduledTask implements Runnable {
        private final Runnable task;
        private final long periodMs;
        private final Handler handler;
        /**
         * Volatile, so a cancel made on another thread is seen before the next post.
         */
        private volatile boolean cancelled;

        ScheduledTask(Handler handler, Runnable task, long periodMs) {
            this.handler = handler;
            this.task = task;
            this.periodMs = periodMs;
        }

        @Override
        public void run() {
            task.run();
            // Checked after the task runs, so a task cancelled during its own run is not posted
            // again.
            if (!cancelled) {
                handler.postDelayed(this, periodMs);
            }
        }
    }

    public ScheduledTask schedule(Runnable task, long initialDelay, long period, TimeUnit unit) {
        ScheduledTask scheduled = new ScheduledTask(handler, task, unit.toMillis(period));
        handler.postDelayed(scheduled, unit.toMillis(initialDelay));
        return scheduled;
    }

    public void cancel(ScheduledTask task) {
        task.cancelled = true;
        handler.removeCallbacks(task);
    }
}
