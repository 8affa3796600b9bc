package com.talrilor.live.data.source.http.response;

/** When heartbeat matching opens again (ms); at or before now means it is open. */
public class HeartMatchCountResponse {

    private long openTime;

    public long getOpenTime() {
        return openTime;
    }
}
