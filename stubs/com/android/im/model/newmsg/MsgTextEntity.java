// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Plain text payload. */
public class MsgTextEntity extends MsgExtensionData {
    public String text;

    public MsgTextEntity(String text) {
        this.text = text;
    }
}
