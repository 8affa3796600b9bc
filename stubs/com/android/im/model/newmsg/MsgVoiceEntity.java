// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

public class MsgVoiceEntity extends MsgExtensionData {
    public String fId, name, localPath;
    public VoiceType type;
    public int duration, size;

    public enum VoiceType {
        AMR
    }
}
