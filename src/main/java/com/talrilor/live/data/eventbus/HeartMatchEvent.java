package com.talrilor.live.data.eventbus;

/** Asks the heart match session for the next match. */
public class HeartMatchEvent {
    /** Why: 1 skip, 2 timer end, 3 report, 4 back from the matched page, 5 error or timeout. */
    public int reason;
    /** true when the match's video never became ready. */
    public boolean videoLoading;

    public HeartMatchEvent(int reason, boolean videoLoading) {
        this.reason = reason;
        this.videoLoading = videoLoading;
    }
}
