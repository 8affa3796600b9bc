// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import com.android.im.model.message.GiftScene;

public class MsgGiftEntity extends MsgExtensionData {
    public int diamond;
    public String giftId, name, image, effect;
    public GiftType giftType;
    public GiftScene scene;
    public int kind;
    public boolean voice;

    public enum GiftType {
        NORMAL;

        public int value() {
            return ordinal();
        }

        /** The constant with this value, or null. */
        public static GiftType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }
}
