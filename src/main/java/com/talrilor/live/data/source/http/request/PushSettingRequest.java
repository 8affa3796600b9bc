/*
 * Carries the four push switches the user saves, which Gson sends under these field names. The
 * constructor takes them in the order message, call, friend-online, like.
 */
package com.talrilor.live.data.source.http.request;

/** Saves which pushes the user gets; 1 is on. */
public class PushSettingRequest {

    private final int messageNotice;
    private final int callNotice;
    private final int friendOnlineNotice;
    private final int likeNotice;

    /**
     * All four arguments are ints in a fixed order, so swapping two still compiles but changes the
     * wrong setting.
     */
    public PushSettingRequest(int messageNotice, int callNotice, int friendOnlineNotice, int likeNotice) {
        this.messageNotice = messageNotice;
        this.callNotice = callNotice;
        this.friendOnlineNotice = friendOnlineNotice;
        this.likeNotice = likeNotice;
    }
}
