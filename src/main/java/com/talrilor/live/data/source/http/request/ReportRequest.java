package com.talrilor.live.data.source.http.request;

/** A report of a user from a call: whom, why, in which room, how many seconds into the call. */
public class ReportRequest {
    private final long uid;
    private int reason;
    private final String roomId;
    private final int duration;
    private final int type;
    private String image;

    public ReportRequest(long uid, int reason, String roomId, int duration, int type) {
        this.uid = uid;
        this.reason = reason;
        this.roomId = roomId;
        this.duration = duration;
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
