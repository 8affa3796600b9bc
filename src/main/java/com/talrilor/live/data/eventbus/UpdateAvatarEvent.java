package com.talrilor.live.data.eventbus;

/** The own avatar's VIP frame is to be shown or hidden. */
public class UpdateAvatarEvent {

    private final boolean showFrame;

    public UpdateAvatarEvent(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public boolean isShowFrame() {
        return showFrame;
    }
}
