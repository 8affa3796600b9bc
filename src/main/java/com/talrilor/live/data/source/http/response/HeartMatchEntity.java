package com.talrilor.live.data.source.http.response;

/** A heartbeat match: the matched host, whose video stays locked until unlocked or free. */
public class HeartMatchEntity {

    protected long matchedUid;
    protected boolean lock;

    public long getMatchedUid() {
        return matchedUid;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
