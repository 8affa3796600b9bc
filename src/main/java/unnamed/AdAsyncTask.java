package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * A background step of ad-session state for TaskQueue: works out a JSON string on the queue's
 * thread, then publishes it on the main thread.
 */
public abstract class AdAsyncTask extends QueuedTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Keeps the last published state. */
    public interface StateProvider {
        JSONObject getPreviousState();

        void setPreviousState(JSONObject state);
    }

    public abstract String doInBackground(Object... params);

    @Override
    protected void execute() {
        String result = doInBackground();
        MAIN.post(() -> onPostExecute(result));
    }

    public void onPostExecute(String result) {
    }
}
