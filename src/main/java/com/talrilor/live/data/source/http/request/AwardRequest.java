package com.talrilor.live.data.source.http.request;

/** Claims the free diamonds of an official notice: its code and config id. */
public class AwardRequest {

    private final String code;
    private final long configId;

    public AwardRequest(String code, long configId) {
        this.code = code;
        this.configId = configId;
    }
}
