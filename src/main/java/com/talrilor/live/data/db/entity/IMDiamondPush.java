/*
 * Room row keyed by the official message id that records whether the free diamonds of that message
 * were claimed.
 */
package com.talrilor.live.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Whether the free diamonds of one official message were claimed. */
@Entity(tableName = "im_diamond_push")
public class IMDiamondPush {

    /**
     * The primary key must not be null, so msgId starts as an empty string until setMsgId sets the
     * real id.
     */
    @PrimaryKey
    @NonNull
    private String msgId = "";
    /** 1 once claimed. */
    private int receive;

    @NonNull
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }
}
