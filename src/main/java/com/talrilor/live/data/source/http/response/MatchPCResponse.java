package com.talrilor.live.data.source.http.response;

/** A call turned into a paid private call (or a friend call): its price per minute and price type. */
public class MatchPCResponse {
    private int price;
    private int callType;

    public int getPrice() {
        return price;
    }

    /** The price type; 1 is a friend call. */
    public int getCallType() {
        return callType;
    }
}
