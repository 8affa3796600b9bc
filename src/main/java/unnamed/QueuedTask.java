package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task for TaskQueue: it runs on the queue's executor and reports to its listener when it ends,
 * whether it completed, failed or was cancelled, so the queue can start the next one.
 */
public abstract class QueuedTask implements Runnable {

    public interface TaskListener {
        void onTaskFinished(QueuedTask task);
    }

    private TaskListener listener;
    private volatile boolean cancelled;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executor.execute(this);
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        try {
            if (!cancelled) {
                execute();
            }
        } finally {
            if (listener != null) {
                listener.onTaskFinished(this);
            }
        }
    }

    protected abstract void execute();
}
