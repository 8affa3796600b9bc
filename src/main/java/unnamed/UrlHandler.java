package unnamed;

import android.app.Activity;

/** Opens a banner's link; the title names the page it opens. */
public class UrlHandler {

    private static final UrlHandler INSTANCE = new UrlHandler();

    public static UrlHandler get() {
        return INSTANCE;
    }

    public boolean handleMessage(Activity activity, String link, String title) {
        return MessageRouter.get().handleMessage(activity, link);
    }
}
