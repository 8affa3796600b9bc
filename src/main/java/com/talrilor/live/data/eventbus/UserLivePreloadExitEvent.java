package com.talrilor.live.data.eventbus;

/** A preloaded peer left before or during the call; streamId is the peer's uid. */
public class UserLivePreloadExitEvent {
    public final String streamId;

    public UserLivePreloadExitEvent(String streamId) {
        this.streamId = streamId;
    }
}
