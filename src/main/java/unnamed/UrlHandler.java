package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens the links that banners and messages carry. */
public final class UrlHandler {

    private static final UrlHandler INSTANCE = new UrlHandler();

    private UrlHandler() {
    }

    public static UrlHandler get() {
        return INSTANCE;
    }

    /** Opens link with whatever handles it (a web page in the browser); title names it for the log. */
    public void handleMessage(Activity activity, String link, String title) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Logger2.e("UrlHandler", "no handler for " + title + ": " + link);
        }
    }
}
