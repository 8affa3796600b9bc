package com.talrilor.live.data.source.http.response;

/**
 * The random match's limit: matching is closed until expire (server ms, 0 when no end is known);
 * when unblock is set, gold opens it at once.
 */
public class RandomMatchLimit {

    private boolean unblock;
    private int gold;
    private long expire;

    public boolean isUnblock() {
        return unblock;
    }

    public int getGold() {
        return gold;
    }

    public long getExpire() {
        return expire;
    }
}
