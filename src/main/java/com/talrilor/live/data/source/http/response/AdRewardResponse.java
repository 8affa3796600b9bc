package com.talrilor.live.data.source.http.response;

/** The diamonds given for a watched reward video. */
public class AdRewardResponse {

    private int gold;

    public int getGold() {
        return gold;
    }

    /** Reward videos left today; -1 when the reward came from elsewhere. */
    private int count;

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
