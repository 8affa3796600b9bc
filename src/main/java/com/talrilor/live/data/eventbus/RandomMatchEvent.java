package com.talrilor.live.data.eventbus;

/** Asks the Live page to start a random video match; from names the entry ("home_random", "heart_limit"). */
public class RandomMatchEvent {

    public final String from;

    public RandomMatchEvent(String from) {
        this.from = from;
    }
}
