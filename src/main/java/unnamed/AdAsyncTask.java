package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

/** A background step of ad-session state: works out a JSON string, then publishes it. */
public abstract class AdAsyncTask extends AsyncTask<Object, Void, String> {

    /** Keeps the last published state. */
    public interface StateProvider {
        JSONObject getPreviousState();

        void setPreviousState(JSONObject state);
    }

    @Override
    public void onPostExecute(String result) {
    }
}
