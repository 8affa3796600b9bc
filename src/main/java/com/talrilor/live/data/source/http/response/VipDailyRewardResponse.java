/*
 * Holds the server's answer on a VIP's daily diamonds; no constructor or setter fills its fields,
 * so they only change through deserialization.
 */
package com.talrilor.live.data.source.http.response;

/** A VIP's daily diamonds: 0 not claimable, 1 claimable, 2 claimed; countdown in seconds. */
public class VipDailyRewardResponse {

    private int dailyRewardReceiveStatus;
    private long countdown;
    /**
     * Named like ShopProductInfo's VIP diamond fields, presentedGoldNum and edRewardGoldNum.
     */
    private int presentedGoldNum;
    private int edRewardGoldNum;

    public int getDailyRewardReceiveStatus() {
        return dailyRewardReceiveStatus;
    }

    public long getCountdown() {
        return countdown;
    }

    public int getPresentedGoldNum() {
        return presentedGoldNum;
    }

    public int getEdRewardGoldNum() {
        return edRewardGoldNum;
    }
}
