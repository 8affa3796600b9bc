package com.talrilor.live.data.source.http.response;

/** The server's per-user switches and A/B settings, cached at sign-in. */
public class UserConfigResponse {

    /** 1 when the invitation-code entry is offered. */
    private int invitationSwitch;
    /** Seconds between automatic heartbeat matches. */
    private long heartbeatMatchWaitingTime;
    /** Which hosts the discovery lists show (the server's "audit" filter). */
    private int discoveryDisplayData;
    /** Heartbeat matches allowed in one round; 0 means no limit. */
    private int heartbeatMatchLimitCount;
    /** Minutes that heartbeat matching stays closed after a round's limit. */
    private int heartbeatMatchLimitMinutes;

    public int getInvitationSwitch() {
        return invitationSwitch;
    }

    public long getHeartbeatMatchWaitingTime() {
        return heartbeatMatchWaitingTime;
    }

    public int getDiscoveryDisplayData() {
        return discoveryDisplayData;
    }

    public int getHeartbeatMatchLimitCount() {
        return heartbeatMatchLimitCount;
    }

    public int getHeartbeatMatchLimitMinutes() {
        return heartbeatMatchLimitMinutes;
    }

    // --- moments area ---
    /** Moments are shown when both switches are 1. */
    private int momentsSwitch;
    private int momentsPostSwitch;
    private boolean videoDetailReport;
    private boolean organicAvatar;
    private boolean videoDetailProfileEnable;
    private int callPrice;

    public int getCallPrice() {
        return callPrice;
    }

    public int getMomentsSwitch() {
        return momentsSwitch;
    }

    public int getMomentsPostSwitch() {
        return momentsPostSwitch;
    }

    public boolean isVideoDetailReport() {
        return videoDetailReport;
    }

    public boolean useOrganicAvatar() {
        return organicAvatar;
    }

    public boolean isVideoDetailProfileEnable() {
        return videoDetailProfileEnable;
    }
}
