// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

/** Official (GUIDANCE) payload; extra is a JSON map of strings. */
public class MsgGuideEntity extends MsgExtensionData {
    /** A SysNotifyType value. */
    public int type;
    public int style;
    public long expireTime, templateId;
    public String text, image, link, extra;
}
