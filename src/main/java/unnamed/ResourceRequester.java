package unnamed;

import android.app.Activity;

/**
 * Opens the ad network's offer wall; this build has none, so a request only sets up the network's
 * session (app id, user id, settings) once and does nothing more.
 */
public final class ResourceRequester {

    private static final ResourceRequester INSTANCE = new ResourceRequester();
    private static final String APP_ID = "YOUR_OFFER_WALL_APP_ID";

    private Configurations session;

    private ResourceRequester() {
    }

    public static ResourceRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        if (session == null) {
            session = new Configurations(APP_ID, activity.getApplicationContext());
        }
        Logger2.i("offer wall: no ad network");
    }
}
