package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Sharing through the system's share sheet. */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Offers text (and the image at imageUri, when given) to the apps that can share it. */
    public static void share(Activity activity, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
