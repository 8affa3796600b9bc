package com.talrilor.live.module.pay.event;

/** A purchase that was paid and credited: diamonds, or VIP when isVip. */
public class PayResultEvent {

    private final boolean isVip;

    public PayResultEvent(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }
}
