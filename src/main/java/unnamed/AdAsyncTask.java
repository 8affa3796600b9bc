package unnamed;

import org.json.JSONObject;

/**
 * A background step of ad-session state for TaskQueue: works out a JSON string, then publishes it.
 * The state provider is the task's JSON holder.
 */
public abstract class AdAsyncTask extends JsonAsyncTask {

    /** Keeps the last published state. */
    public interface StateProvider extends JsonCallback {
        JSONObject getPreviousState();

        void setPreviousState(JSONObject state);

        @Override
        default JSONObject getJson() {
            return getPreviousState();
        }

        @Override
        default void setJson(JSONObject json) {
            setPreviousState(json);
        }
    }

    protected AdAsyncTask(StateProvider stateProvider) {
        super(stateProvider);
    }
}
