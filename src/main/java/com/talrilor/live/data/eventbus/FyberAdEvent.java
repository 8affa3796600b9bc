package com.talrilor.live.data.eventbus;

/** A reward ad was watched from the given entry (1 home … 4 shop). */
public class FyberAdEvent {

    public final int from;

    public FyberAdEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
