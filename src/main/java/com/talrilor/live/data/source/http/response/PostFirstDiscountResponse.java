package com.talrilor.live.data.source.http.response;

/** The first-recharge reward just credited. */
public class PostFirstDiscountResponse {

    private long gold;

    public long getGold() {
        return gold;
    }
}
