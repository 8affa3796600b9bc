package com.talrilor.live.data.source.http.request;

/** The answer to the report guide of a call: report now or not. */
public class ReportGuideRequest {
    private final boolean report;
    private final String roomId;

    public ReportGuideRequest(boolean report, String roomId) {
        this.report = report;
        this.roomId = roomId;
    }
}
