// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

import java.io.Serializable;

public class IMMediaCallConnectInfo implements Serializable {
    public int protoVersion;
    public long fromUin;
    public String roomId;
    public int source;
}
