package com.talrilor.live.data.source.http.response;

/** A claimed award: the gold given and the balance after. */
public class AwardResponse {

    private int gold;
    private int balance;

    public int getGold() {
        return gold;
    }

    public int getBalance() {
        return balance;
    }
}
