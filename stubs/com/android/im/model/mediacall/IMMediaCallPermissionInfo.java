// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.mediacall;

/** Paid-minute permission of a running call; times are server ms, endTime <= 0 means no countdown. */
public class IMMediaCallPermissionInfo {
    public IMMediaCallError error = IMMediaCallError.UNKNOWN;
    public long leftTime;
    public long startTime, freeTime, perCallTime, endTime;
    public boolean transitionResult;
}
