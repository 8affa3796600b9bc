// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Live super-call-to-friend guide payload. */
public class MsgSuperToFriendGuideEntity extends MsgExtensionData {
    public String text;
    public boolean isCasual;

    public MsgSuperToFriendGuideEntity(String text, boolean isCasual) {
        this.text = text;
        this.isCasual = isCasual;
    }
}
