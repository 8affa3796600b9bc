package com.talrilor.live.data.eventbus;

/** The answer to a friend request: whose, whether it went through, and the new friend status. */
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
