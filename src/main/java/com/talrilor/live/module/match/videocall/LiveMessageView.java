/*
 * Vertical list of message lines for the current peer, fed by IMManager while the view is
 * attached. onLiveVideoMsg filters each message and adds a TextView tagged with it. Guide and
 * gift-request lines get a click that passes their action string to itemClickCallback. Removal
 * works by scanning the tags for a ChatType. setIMUser must come first: until then every message
 * is dropped.
 */
package com.talrilor.live.module.match.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.im.model.IMUser;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftRequestEntity;

import unnamed.IMManager;
import unnamed.ItemClickListener;
import unnamed.LiveVideoMsgHandler;

/**
 * The messages of a live call: what both sides send and the local guides (add friend, super
 * call to friend call, private call offer). Tapping a guide passes its action to the item click
 * callback ("ACTION_CLICK_ADD_FRIEND_GUIDE"...).
 */
public class LiveMessageView extends LinearLayout implements LiveVideoMsgHandler {
    public interface RequestGiftCallback {
        void onRequestGift();
    }

    private IMUser user;
    private ItemClickListener itemClickCallback;
    private RequestGiftCallback requestGiftCallback;
    /**
     * Checked at click time, so disabling also affects super-to-friend guides already on screen.
     */
    private boolean superToFriendDisabled;

    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIMUser(IMUser user) {
        this.user = user;
    }

    public void setItemClickCallback(ItemClickListener callback) {
        itemClickCallback = callback;
    }

    public void setRequestGiftCallback(RequestGiftCallback callback) {
        requestGiftCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Messages arrive only while the view is attached; the handler is removed on detach.
        IMManager.getInstance().addLiveVideoMsgHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IMManager.getInstance().removeLiveVideoMsgHandler(this);
    }

    @Override
    public void onLiveVideoMsg(IMMessage message) {
        // Keeps only messages in the peer's conversation and drops gift messages, e.g. a text from
        // another uid is ignored.
        if (user == null || message.convId != user.getUid() || message.msgType == ChatType.GIFT) {
            return;
        }
        // A gift request both triggers requestGiftCallback and is still shown as a line with the
        // gift-request action.
        boolean giftRequest = message.extensionData instanceof MsgGiftRequestEntity;
        if (giftRequest && requestGiftCallback != null) {
            requestGiftCallback.onRequestGift();
        }
        TextView line = new TextView(getContext());
        // The message tag lets removeMessageByType find this line later by its type.
        line.setTag(message);
        line.setText(message.content);
        String action = giftRequest ? "ACTION_CLICK_GIFT_REQUEST_SEND" : actionOf(message.msgType);
        // Lines with no action, such as plain text, get no click listener.
        if (action != null) {
            line.setOnClickListener(v -> {
                if (itemClickCallback != null && !(superToFriendDisabled && message.msgType == ChatType.LIVE_SUPER_TO_FRIEND_GUIDE)) {
                    // The last argument is the line's current position among the children at the
                    // moment of the click.
                    itemClickCallback.onItemClickCallback(v, action, message, indexOfChild(v));
                }
            });
        }
        addView(line);
    }

    private static String actionOf(ChatType type) {
        switch (type) {
            case LIVE_ADD_FRIEND_GUIDE:
                return "ACTION_CLICK_ADD_FRIEND_GUIDE";
            case LIVE_SUPER_TO_FRIEND_GUIDE:
                return "ACTION_CLICK_SUPER_TO_FRIEND_GUIDE";
            default:
                return null;
        }
    }

    public void removeAddFriendGuide() {
        removeMessageByType(ChatType.LIVE_ADD_FRIEND_GUIDE);
    }

    public void removeMatchToPC() {
        removeMessageByType(ChatType.LIVE_MATCH_PC_NOTIFY);
    }

    /** The super-to-friend guide stays but no longer acts. */
    public void disableSuperToFriendAction() {
        superToFriendDisabled = true;
    }

    public void removeMessageByType(ChatType type) {
        // Walking backwards keeps the not-yet-visited indices valid when a child is removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getTag() instanceof IMMessage && ((IMMessage) child.getTag()).msgType == type) {
                removeViewAt(i);
            }
        }
    }
}
