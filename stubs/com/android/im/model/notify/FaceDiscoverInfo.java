// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.notify;

public class FaceDiscoverInfo {
    public String roomId;
    public long uid;
    public boolean faceDiscover;
}
