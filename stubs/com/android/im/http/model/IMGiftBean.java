// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.http.model;

import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgGiftRequestEntity;

import java.io.Serializable;

/** A gift to send; giftType is a MsgGiftEntity.GiftType value, value its price in diamonds. */
public class IMGiftBean implements Serializable {
    private final String animation, image, name;
    private final int id, giftType, value, kind;
    private final boolean voice;

    public IMGiftBean(String animation, int id, String image, String name, int giftType, int value, int kind, boolean voice) {
        this.animation = animation;
        this.id = id;
        this.image = image;
        this.name = name;
        this.giftType = giftType;
        this.value = value;
        this.kind = kind;
        this.voice = voice;
    }

    /** The gift the peer asked for, as a NORMAL gift. */
    public static IMGiftBean fromMsgGiftRequest(MsgGiftRequestEntity r) {
        return new IMGiftBean(r.effect, r.giftId, r.image, r.name, MsgGiftEntity.GiftType.NORMAL.value(), r.diamond, r.kind, r.voice);
    }

    public String getAnimation() {
        return animation;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getValue() {
        return value;
    }

    public int getKind() {
        return kind;
    }

    public boolean isVoice() {
        return voice;
    }
}
