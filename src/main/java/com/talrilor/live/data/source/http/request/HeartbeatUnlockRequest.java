package com.talrilor.live.data.source.http.request;

/** Unlocks a heartbeat match's video, paid in gold. */
public class HeartbeatUnlockRequest {

    private final long matchedUid;

    public HeartbeatUnlockRequest(long matchedUid) {
        this.matchedUid = matchedUid;
    }
}
