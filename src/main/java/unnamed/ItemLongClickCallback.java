package unnamed;

import android.view.View;

import com.android.im.model.newmsg.IMMessage;

/** A long press on a chat row. */
public interface ItemLongClickCallback {
    void onItemLongClick(View view, IMMessage message);
}
