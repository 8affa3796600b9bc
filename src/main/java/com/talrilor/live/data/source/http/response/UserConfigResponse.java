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

    // Profile area: the VIP entry, moments, ads and the rating prompt.

    /** Contains "1" when the VIP shop is open. */
    private String vipSwitch;
    /** Contains "2" when the VIP entry shows on the Me page. */
    private String vipConfiguration;
    /** 1 when moments are offered. */
    private int momentsSwitch;
    /** Comma-separated sources whose reward ads load ahead ("3": the Me page). */
    private String adPreloadSources;
    /** 1 when the rating prompt may be offered. */
    private int rateSwitch;

    public String getVipSwitch() {
        return vipSwitch;
    }

    public String getVipConfiguration() {
        return vipConfiguration;
    }

    public int getMomentsSwitch() {
        return momentsSwitch;
    }

    public String getAdPreloadSources() {
        return adPreloadSources;
    }

    public int getRateSwitch() {
        return rateSwitch;
    }
}
