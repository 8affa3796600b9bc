package unnamed;

import android.util.Log;

/** Counted analytics events, optionally about a user. Logged only; nothing is sent. */
public final class Analytics {

    private static final String TAG = "Analytics";

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String event) {
        Log.i(TAG, event);
    }

    public void sendEvent(String event, long uid) {
        Log.i(TAG, event + " uid=" + uid);
    }
}
