package com.talrilor.live.module.match.videocall;

/** The waiting notice sent to the peer while a super call turns into a friend call. */
public class SuperCallTransformBean {
    public final boolean isRandom;
    public final int price;

    public SuperCallTransformBean(boolean isRandom, int price) {
        this.isRandom = isRandom;
        this.price = price;
    }
}
