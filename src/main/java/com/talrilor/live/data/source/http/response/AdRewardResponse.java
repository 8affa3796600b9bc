package com.talrilor.live.data.source.http.response;

/** The diamonds given for a watched reward video. */
public class AdRewardResponse {

    private int gold;

    public int getGold() {
        return gold;
    }
}
