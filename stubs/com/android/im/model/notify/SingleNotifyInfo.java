// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.notify;

import java.io.Serializable;

public class SingleNotifyInfo implements Serializable {
    public String jumpLink, content;
    /** A SysNotifyType value. */
    public int classify;
    public long templateId;
}
