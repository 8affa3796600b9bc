package unnamed;

import android.app.Activity;

/** Opens a banner's link (see MessageRouter); the title names the page for a web link. */
public final class LinkRouter {

    private static final LinkRouter INSTANCE = new LinkRouter();

    public static LinkRouter get() {
        return INSTANCE;
    }

    public boolean handleMessage(Activity activity, String link, String title) {
        return MessageRouter.get().handleMessage(activity, link);
    }
}
