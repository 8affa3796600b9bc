package com.module.common.analytics.tga;

import java.io.Serializable;

/** What a video call reports with its events: where it started, its price and the price request. */
public class VideoCallTrackerInfo implements Serializable {

    public final int source;
    public final int price;
    public final int requestId;

    public VideoCallTrackerInfo(int source, int price, int requestId) {
        this.source = source;
        this.price = price;
        this.requestId = requestId;
    }
}
