package com.talrilor.live.data.source.http.request;

/** The room of a call to turn into a private (or friend) call. */
public class MatchPCRequest {
    private final String roomId;

    public MatchPCRequest(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
