package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * The app's event tracking. The analytics backend is an outside service, so events are only
 * logged here and nothing is sent.
 */
public final class EventTracker {

    public static final String TAG = "EventTracker";

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event) {
        sendEvent(event, null);
    }

    public void sendEvent(String event, JSONObject properties) {
        Log.i(TAG, event + (properties == null ? "" : " " + properties));
    }
}
