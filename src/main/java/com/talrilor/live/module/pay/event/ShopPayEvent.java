package com.talrilor.live.module.pay.event;

/** The end of a purchase attempt (not a cancel): paid or failed, for diamonds or VIP. */
public class ShopPayEvent {

    private final boolean isSuccess;
    private final boolean isVip;

    public ShopPayEvent(boolean isSuccess, boolean isVip) {
        this.isSuccess = isSuccess;
        this.isVip = isVip;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isVip() {
        return isVip;
    }
}
