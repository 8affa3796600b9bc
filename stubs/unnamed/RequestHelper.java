/*
 * Stand-in for the offer-wall SDK's request (Fyber, not served): it records that the offer wall
 * was asked for and shows nothing.
 */
package unnamed;

import android.app.Activity;

public final class RequestHelper {

    private static final RequestHelper INSTANCE = new RequestHelper();

    /** How many times the offer wall was asked for. */
    public int requests;

    private RequestHelper() {
    }

    public static RequestHelper getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        requests++;
        Logger2.e("RequestHelper", "offer wall requested from " + activity.getClass().getSimpleName());
    }
}
