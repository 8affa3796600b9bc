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

    // --- dreamlover area ---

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
}
