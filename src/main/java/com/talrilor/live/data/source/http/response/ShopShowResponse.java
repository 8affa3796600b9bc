package com.talrilor.live.data.source.http.response;

/** Whether the shop's back offer may show. */
public class ShopShowResponse {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
