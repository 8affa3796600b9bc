/*
 * Adapts Runnable so that subclasses only implement execute, which run calls directly.
 */
package unnamed;

public abstract class RunnableTask implements Runnable {
    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
