package com.talrilor.live.data.im.listener;

import com.android.im.model.newmsg.IMMessage;

/** Hears friend requests arriving over IM while a match screen is open. */
public interface FriendRequestListener {
    void onFriendRequest(IMMessage message, int code);
}
