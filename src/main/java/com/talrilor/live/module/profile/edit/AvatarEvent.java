package com.talrilor.live.module.profile.edit;

/** The end of a slot's upload or delete: the slot's position, and the order the server gave it. */
public class AvatarEvent {

    private final int position;
    private final boolean delete;
    private final int imageOrder;

    public AvatarEvent(int position, boolean delete, int imageOrder) {
        this.position = position;
        this.delete = delete;
        this.imageOrder = imageOrder;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDelete() {
        return delete;
    }

    public int getImageOrder() {
        return imageOrder;
    }
}
