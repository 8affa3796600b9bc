package com.talrilor.live.data.eventbus;

/** A reward video was watched to the end; from names the entrance (2 the message page). */
public class FyberAdEvent {

    public final int from;

    public FyberAdEvent(int from) {
        this.from = from;
    }
}
