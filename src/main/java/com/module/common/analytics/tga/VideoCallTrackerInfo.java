package com.module.common.analytics.tga;

import java.io.Serializable;

/**
 * What a video call reports with its events: the page it started from (a switch to a private or
 * friend call changes it), its price and price type (1 friend call), and the profile page it came
 * through (sFrom names the start when it has a name rather than a number).
 */
public class VideoCallTrackerInfo implements Serializable {

    public int from;
    public int callPrice;
    public int priceType;
    public int profileFrom;
    public String sFrom;

    public VideoCallTrackerInfo(int from, int callPrice, int priceType) {
        this.from = from;
        this.callPrice = callPrice;
        this.priceType = priceType;
    }
}
