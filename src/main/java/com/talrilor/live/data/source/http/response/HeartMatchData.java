package com.talrilor.live.data.source.http.response;

/** The server's answer to a heartbeat match. */
public class HeartMatchData extends HeartMatchEntity {
}
