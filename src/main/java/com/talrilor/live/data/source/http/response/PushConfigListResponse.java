package com.talrilor.live.data.source.http.response;

import java.util.List;

/** The push rules of the app. */
public class PushConfigListResponse {
    private List<PushConfigResponse> result;

    public List<PushConfigResponse> getResult() {
        return result;
    }
}
