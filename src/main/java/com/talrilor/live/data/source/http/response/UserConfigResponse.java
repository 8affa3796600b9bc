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

    // ---- message area ----

    /** "1" when the message page shows the fiery-videos entrance. */
    private String fieryVideosStatusSwitch;
    /** How a rejected friend request is retried: 1 auto-charge, 2 and 3 dialog styles, 0 plain dialog. */
    private int chargeActiveType;
    /** Gold a paid chat or friend request costs. */
    private int chargeChatPrice;
    /** 1 when moments are on. */
    private int momentsSwitch;
    /** 1 when a video call's price is confirmed before the call. */
    private int videoCallConfirmPrice;

    public String getFieryVideosStatusSwitch() {
        return fieryVideosStatusSwitch;
    }

    public int getChargeActiveType() {
        return chargeActiveType;
    }

    public int getChargeChatPrice() {
        return chargeChatPrice;
    }

    // Profile area: the VIP entry, moments, ads and the rating prompt.

    /** Contains "1" when the VIP shop is open. */
    private String vipSwitch;
    /** Contains "2" when the VIP entry shows on the Me page. */
    private String vipConfiguration;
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

    public int getVideoCallConfirmPrice() {
        return videoCallConfirmPrice;
    }

    public String getAdPreloadSources() {
        return adPreloadSources;
    }

    public int getRateSwitch() {
        return rateSwitch;
    }
}
