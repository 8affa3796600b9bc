package com.talrilor.live.module.member.discount;

/** A moment that may offer the VIP discount (scene such as "AFTER_BUY_VIP"), with its source. */
public class VipDiscountEvent {

    private final String scene;
    private final int from;

    public VipDiscountEvent(String scene, int from) {
        this.scene = scene;
        this.from = from;
    }

    public String getScene() {
        return scene;
    }

    public int getFrom() {
        return from;
    }
}
