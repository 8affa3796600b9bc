package com.talrilor.live.data.source.http.response;

/** A heartbeat match: the matched host, whose video stays locked until unlocked or free. */
public class HeartMatchEntity extends RandomMatchEntity {
}
