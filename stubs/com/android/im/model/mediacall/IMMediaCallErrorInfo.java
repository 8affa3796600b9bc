// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

public class IMMediaCallErrorInfo {
    public IMMediaCallError error;
    public String msg;

    public static IMMediaCallErrorInfo newError(IMMediaCallError error, String msg) {
        IMMediaCallErrorInfo info = new IMMediaCallErrorInfo();
        info.error = error;
        info.msg = msg;
        return info;
    }
}
