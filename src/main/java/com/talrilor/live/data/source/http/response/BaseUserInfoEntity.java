package com.talrilor.live.data.source.http.response;

/** The part of a user that every list shows: id and avatar. */
public class BaseUserInfoEntity {

    protected long uid;
    protected String avatar;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }
}
