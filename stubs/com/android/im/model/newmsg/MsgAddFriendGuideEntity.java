// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Live add-friend guide payload; text is the time shown. */
public class MsgAddFriendGuideEntity extends MsgExtensionData {
    public String text;

    public MsgAddFriendGuideEntity(String text) {
        this.text = text;
    }
}
