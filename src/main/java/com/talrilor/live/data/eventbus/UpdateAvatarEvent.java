package com.talrilor.live.data.eventbus;

/** The VIP avatar frame was switched; isShowFrame is whether avatars should refresh it. */
public class UpdateAvatarEvent {

    private final boolean showFrame;

    public UpdateAvatarEvent(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public boolean isShowFrame() {
        return showFrame;
    }
}
