package com.talrilor.live.data.eventbus;

/** The answer to a dream-lover unlock: success, and whose. */
public class UnLockedDreamLoverEvent {
    public boolean success;
    public long uid;

    public UnLockedDreamLoverEvent(boolean success, long uid) {
        this.success = success;
        this.uid = uid;
    }
}
