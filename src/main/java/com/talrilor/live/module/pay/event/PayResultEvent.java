package com.talrilor.live.module.pay.event;

/** A purchase went through; vip tells whether it bought a VIP membership. */
public class PayResultEvent {

    private final boolean vip;

    public PayResultEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
