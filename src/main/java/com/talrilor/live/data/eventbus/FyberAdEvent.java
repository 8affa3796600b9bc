package com.talrilor.live.data.eventbus;

/** A reward ad was watched to the end; from is the page it was offered on (3: the Me page). */
public class FyberAdEvent {

    private final int from;

    public FyberAdEvent(int from) {
        this.from = from;
    }
}
