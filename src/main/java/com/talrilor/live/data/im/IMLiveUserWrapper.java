package com.talrilor.live.data.im;

import com.android.im.model.IMUser;
import com.talrilor.live.data.source.http.ServerProtocol;

import java.io.Serializable;

/** The other side of a video call with the call's source. */
public class IMLiveUserWrapper implements Serializable {

    private final IMUser imUser;
    private final ServerProtocol.LiveVideoType videoType;

    public IMLiveUserWrapper(IMUser imUser, ServerProtocol.LiveVideoType videoType) {
        this.imUser = imUser;
        this.videoType = videoType;
    }

    public IMUser getImUser() {
        return imUser;
    }

    public ServerProtocol.LiveVideoType getVideoType() {
        return videoType;
    }

    /** The feed-exposure fields of the card a call started from. */
    private String videoCallExposureParams;

    public void setVideoCallExposureParams(String params) {
        videoCallExposureParams = params;
    }

    public String getVideoCallExposureParams() {
        return videoCallExposureParams;
    }

    /** How long the match took to connect, in ms. */
    private long connectTime;

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    /** The call's room; a new one unless the call came with its room. */
    private String roomId = java.util.UUID.randomUUID().toString();

    /** The robot video played instead of a live peer; empty for a live call. */
    private String video;

    /** 1 friends, -1 not, 100 unknown. */
    private int friendStatus = 100;

    private int protoVersion = 3;

    /** The peer's stream was already played by the connect dialog's preload. */
    public boolean playPreload;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public ServerProtocol.LiveVideoType getSource() {
        return videoType;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getProtoVersion() {
        return protoVersion;
    }

    public void setProtoVersion(int protoVersion) {
        this.protoVersion = protoVersion;
    }

    /** The tracking fields the server gets with a call placed from the given source page. */
    public org.json.JSONObject buildServerTGAParams(int from) {
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("from", from);
            params.put("to_uid", imUser.getUid());
            params.put("room_id", roomId);
            params.put("source", videoType.source);
        } catch (org.json.JSONException ignored) {
        }
        return params;
    }

}
