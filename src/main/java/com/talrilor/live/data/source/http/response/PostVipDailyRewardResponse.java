package com.talrilor.live.data.source.http.response;

/** A claimed VIP daily reward: the gold given and the balance after. */
public class PostVipDailyRewardResponse {

    private int gold;
    private int balance;

    public int getGold() {
        return gold;
    }

    public int getBalance() {
        return balance;
    }
}
