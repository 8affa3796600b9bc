package unnamed;

import android.view.View;

/**
 * Taps on a conversation row: ACTION_CLICK_ITEM, ACTION_CLICK_AVATAR, ACTION_CLICK_VIDEO_CALL, and
 * inside the row ACTION_CLICK_ADD_FRIEND.
 */
public interface OnItemClickCallback {

    void onItemClickCallback(View view, String action, IMConversation conversation, int position);

    void onItemInsideClickCallback(View view, String action, IMConversation conversation, int position);
}
