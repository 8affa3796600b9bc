// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Say-hi (and banner-ad) payload. */
public class MsgSayHiEntity extends MsgExtensionData {
    public String text;

    public MsgSayHiEntity(String text) {
        this.text = text;
    }
}
