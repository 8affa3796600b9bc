// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Send-limit notice payload. */
public class MsgSendLimitEntity extends MsgExtensionData {
    public String text;

    public MsgSendLimitEntity(String text) {
        this.text = text;
    }
}
