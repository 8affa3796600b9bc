package com.talrilor.live.data.eventbus;

/** A dream-lover unlock refused: the free unlocks are used up and the user is no VIP. */
public class UnlockDreamLoverLimitEvent {
    public long uid;

    public UnlockDreamLoverLimitEvent(long uid) {
        this.uid = uid;
    }
}
