package com.talrilor.live.data.eventbus;

/** The answer to an add-friend request for uid; friendStatus is the relation afterwards. */
public class AddFriendResultEvent {

    private final long uid;
    private final boolean success;
    private final int friendStatus;

    public AddFriendResultEvent(long uid, boolean success, int friendStatus) {
        this.uid = uid;
        this.success = success;
        this.friendStatus = friendStatus;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getFriendStatus() {
        return friendStatus;
    }
}
