// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

public class MsgQuestionEntity extends MsgExtensionData {
    public boolean needAnswer, isAnswered;
    public int style;
}
