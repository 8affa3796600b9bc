/*
 * Holds the user's four push switches as ints. Each switch has its own getter and setter, so one
 * switch can be changed while the others keep their values.
 */
package com.talrilor.live.data.source.http.response;

/** Which pushes the user gets; 1 is on. */
public class PushSettingResponse {

    /**
     * Each field starts at 0 until the answer or a setter gives it a value.
     */
    private int messageNotice;
    private int callNotice;
    private int friendOnlineNotice;
    private int likeNotice;

    public int getMessageNotice() {
        return messageNotice;
    }

    public void setMessageNotice(int messageNotice) {
        this.messageNotice = messageNotice;
    }

    public int getCallNotice() {
        return callNotice;
    }

    public void setCallNotice(int callNotice) {
        this.callNotice = callNotice;
    }

    public int getFriendOnlineNotice() {
        return friendOnlineNotice;
    }

    public void setFriendOnlineNotice(int friendOnlineNotice) {
        this.friendOnlineNotice = friendOnlineNotice;
    }

    public int getLikeNotice() {
        return likeNotice;
    }

    public void setLikeNotice(int likeNotice) {
        this.likeNotice = likeNotice;
    }
}
