// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

public enum IMMediaCallMsgType {
    CANCEL, CANCEL_BY, DECLINE, DECLINE_BY, END, FAILED, NOT_ANSWER, NOT_ANSWER_BY, ONLINE, ONLINE_BY
}
