// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import com.android.im.model.mediacall.IMMediaCallType;

public class MsgMediaCallEntity extends MsgExtensionData {
    public IMMediaCallType type;
    public String desc, roomId;
    public int duration, source, exception;
    public boolean superCallEnd;
}
