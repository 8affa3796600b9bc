package com.talrilor.live.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The VIP daily reward of one official message: its gold, claim state and expiry. */
@Entity(tableName = "im_vip_push")
public class IMVipPush {

    @PrimaryKey
    @NonNull
    private String msgId = "";
    private int gold;
    /** 2 once the reward was claimed. */
    private int status;
    /** 1 once received. */
    private int receive;
    private long expireAt;
    /** 1 once the message was shown. */
    private int hasShow;

    @NonNull
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public int getHasShow() {
        return hasShow;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }
}
