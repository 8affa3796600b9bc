// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

public class IMMediaCallAcceptedInfo {
    public long toUid;
    public int protoVersion;
}
