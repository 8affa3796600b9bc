package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.im.model.newmsg.IMMessage;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.profile.edit.EditProfileActivity;

/**
 * Opens the target of a notice's or banner's link: a web link in the browser, the app's own
 * app://host/me/edit on the profile editor, any other app link
 * (app://host/path?page=message_page) on the home screen at the page it names.
 */
public class MessageRouter {

    private static final MessageRouter INSTANCE = new MessageRouter();

    public static MessageRouter get() {
        return INSTANCE;
    }

    /** False when the link is empty. */
    public boolean handleMessage(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        Intent intent;
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if ("app".equals(uri.getScheme()) && "/me/edit".equals(uri.getPath())) {
            intent = new Intent(context, EditProfileActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class).setData(uri)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String page = uri.isHierarchical() ? uri.getQueryParameter("page") : null;
            if (page != null) {
                intent.putExtra("first_page", page);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** An official notice's link; type, location and notifyId go with the notice's reports. */
    public boolean handleMessage(Context context, String link, int type, String location, String notifyId, IMMessage message) {
        LogUtils.i("MessageRouter", "notice " + type + " from " + location + " id " + notifyId);
        return handleMessage(context, link);
    }
}
