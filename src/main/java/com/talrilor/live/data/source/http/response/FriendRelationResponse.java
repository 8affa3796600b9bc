package com.talrilor.live.data.source.http.response;

/** The friend relation with one user: 1 friends, 0 request sent, 2 request received, -1 none. */
public class FriendRelationResponse {

    private int type = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
