package unnamed;

import android.content.Context;

/** Opens a banner's link (titled pages go through the app's router). */
public final class DeepLinkHandler {

    private static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public static DeepLinkHandler get() {
        return INSTANCE;
    }

    public boolean handleMessage(Context context, String link, String title) {
        return MessageRouter.get().handleMessage(context, link);
    }
}
