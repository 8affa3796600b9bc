package unnamed;

import android.app.Activity;

/**
 * Opens the ad network's offer wall: the network's session (app id, user id, settings) is set up
 * once, then the request goes to the offer-wall SDK (RequestHelper, a stand-in).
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
        RequestHelper.getInstance().request(activity);
    }
}
