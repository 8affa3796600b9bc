package com.talrilor.live.data.source.http.response;

/** The user's VIP membership. */
public class VipStatusResponse {

    /** 1 while a VIP. */
    private int isVip;
    /** When the membership ends (ms), 0 for none. */
    private long expireTime;

    public VipStatusResponse() {
    }

    public VipStatusResponse(int isVip) {
        this.isVip = isVip;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
