package com.talrilor.live.data.source.http.response;

import java.io.Serializable;

/**
 * Today's free-diamond award: the gold, whether a reward ad may double it, whether showing it
 * starts the VIP discount (discountMillis long), the popup's click/close styles and how often it
 * was shown.
 */
public class GetAwardResponse implements Serializable {

    private long gold;
    private boolean enabledAd;
    private boolean showDiscount;
    private long discountMillis;
    private int clickAction;
    private int closeAction;
    private int showCount;

    public long getGold() {
        return gold;
    }

    public boolean isEnabledAd() {
        return enabledAd;
    }

    public boolean isShowDiscount() {
        return showDiscount;
    }

    public long getDiscountMillis() {
        return discountMillis;
    }

    public int getClickAction() {
        return clickAction;
    }

    public int getCloseAction() {
        return closeAction;
    }

    public int getShowCount() {
        return showCount;
    }
}
