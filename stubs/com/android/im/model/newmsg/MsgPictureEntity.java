// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

public class MsgPictureEntity extends MsgExtensionData {
    public String fileId, localPath;
    public int width, heigh, size;
    public PicType picType;

    public enum PicType {
        JPG, PNG, GIF, WEBP
    }
}
