package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Completion is reported to the listener with the task itself. The String result of the background
 * work is not passed on.
 */
public abstract class JsonAsyncTask extends AsyncTask<Object, Void, String> {

    /**
     * Task completion callback
     */
    public interface ResultListener {

        /**
         * Notifies a newly completed {@link JsonAsyncTask}.
         */
        void onTaskComplete(JsonAsyncTask task);
    }

    /**
     * Container for the {@link JsonAsyncTask} json data
     */
    public interface JsonCallback {

        /**
         * Returns a json object.
         */
        JSONObject getJson();

        /**
         * Sets a json object to the current callback.
         */
        void setJson(JSONObject json);
    }

    /**
     * Holder for task output
     */
    public final JsonCallback callback;

    /**
     * Task completion callback
     */
    public ResultListener listener;

    public JsonAsyncTask(JsonCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the task completion listener.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the async task on the given thread pool executor.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        // Runs with no parameters on the given pool instead of AsyncTask's default serial
        // executor.
        this.executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(String s) {
        // The listener is optional and runs on the main thread. A cancelled task never reaches
        // this method.
        if (null != listener) {
            listener.onTaskComplete(this);
        }
    }

}
