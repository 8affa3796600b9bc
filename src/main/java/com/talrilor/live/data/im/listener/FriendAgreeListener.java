package com.talrilor.live.data.im.listener;

import com.android.im.model.newmsg.IMMessage;

/** The peer agreed to a friend request (the AGREE_FRIEND_REQUEST message). */
public interface FriendAgreeListener {
    void onFriendAgree(IMMessage message);
}
