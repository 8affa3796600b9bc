package unnamed;

import android.view.View;

import com.android.im.model.newmsg.IMMessage;

/** A tap on a chat row (action names the part tapped, e.g. "content", "avatar", "resend"). */
public interface ItemClickCallback {
    void onItemClick(View view, String action, IMMessage message);
}
