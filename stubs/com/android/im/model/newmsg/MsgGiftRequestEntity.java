// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** A gift the peer asks for during a live call. */
public class MsgGiftRequestEntity extends MsgExtensionData {
    public int giftId, diamond, kind;
    public String name, image, effect;
    public boolean voice;
}
