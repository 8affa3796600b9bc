package unnamed;

/**
 * A piece of background work for ThreadUtils.execute: doInBackground runs on a worker thread and
 * its result, or what it threw, is delivered on the main thread.
 */
public abstract class SimpleAsyncTask<T> {

    public abstract T doInBackground() throws Exception;

    public abstract void onSuccess(T result);

    /** Called on the main thread when doInBackground throws; logs the error. */
    public void onFail(Throwable error) {
        ExceptionLogger.e("SimpleAsyncTask", error);
    }
}
