// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import com.android.im.model.message.TipsType;

public class MsgTipsEntity extends MsgExtensionData {
    public TipsType type;
    public String text;

    public MsgTipsEntity(TipsType type, String text) {
        this.type = type;
        this.text = text;
    }
}
