package unnamed;

import android.app.Activity;

/** Opens the ad network's offer wall; this build has none, so a request does nothing. */
public final class ResourceRequester {

    private static final ResourceRequester INSTANCE = new ResourceRequester();

    private ResourceRequester() {
    }

    public static ResourceRequester getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity) {
        Logger2.i("offer wall: no ad network");
    }
}
