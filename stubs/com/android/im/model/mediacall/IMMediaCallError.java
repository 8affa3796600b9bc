// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

/** UNKNOWN means no error. */
public enum IMMediaCallError {
    UNKNOWN, INSUFFICIENT_BALANCE, OTHER_BUSY, MEDIA_CALL_CANCEL, CONNECT_TIMEOUT, MEDIA_CALL_END;

    public int value() {
        return ordinal();
    }
}
