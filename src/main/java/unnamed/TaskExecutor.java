package unnamed;

/** Runs IM work (store queries, page loads) off the main thread. */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execWorkTask(Runnable task) {
        ThreadUtils.execute(task);
    }
}
