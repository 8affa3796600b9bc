package com.talrilor.live.data.im.listener;

import com.android.im.model.newmsg.IMMessage;

/** A friend request arrived; type 2 asks with a dialog, others with the request bar. */
public interface FriendRequestListener {
    void onFriendRequest(IMMessage message, int type);
}
