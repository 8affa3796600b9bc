/*
 * Runs JsonAsyncTasks one at a time, in the order they were enqueued. enqueue makes this queue the
 * task's listener and starts the task if nothing is running. Each onTaskComplete clears current
 * and starts the next pending task on a one-thread executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements JsonAsyncTask.ResultListener {
  public final ArrayDeque<JsonAsyncTask> pending = new ArrayDeque<>();
  public JsonAsyncTask current = null;
  public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
  public final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(
          1 /*corePoolSize*/,
          1 /*maximumPoolSize*/,
          1 /*keepAliveTime*/,
          TimeUnit.SECONDS,
          workQueue);

  // Takes the next pending task, if any, and runs it on the single-threaded executor.
  private void startNext() {
    current = pending.poll();
    if (current != null) {
      current.executeOn(executor);
    }
  }

  @Override
  public void onTaskComplete(JsonAsyncTask task) {
    current = null;
    startNext();
  }

  public void enqueue(JsonAsyncTask task) {
    task.setListener(this);
    pending.add(task);
    // Otherwise the task waits in pending until the running one completes.
    if (current == null) {
      startNext();
    }
  }
}
