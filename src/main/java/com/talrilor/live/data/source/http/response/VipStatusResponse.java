package com.talrilor.live.data.source.http.response;

/** The user's VIP state. */
public class VipStatusResponse {

    private int isVip;

    public VipStatusResponse(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVip() {
        return isVip;
    }
}
