// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.imstatus;

/** Online status of one subscribed user; type 1 = online. */
public class SubOnlineStatusInfo {
    public long uid;
    public int type;

    public SubOnlineStatusInfo(long uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
