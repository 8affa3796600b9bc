package com.talrilor.live.data.source.http.response;

/** The user's diamond balance and VIP state. */
public class UserAssetResponse {

    private int gold;
    private int isVip;

    public int getGold() {
        return gold;
    }

    public int getIsVip() {
        return isVip;
    }
}
