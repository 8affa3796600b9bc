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
    /** The VIP plan preselected: "1", "2" or "3". */
    private String vipSelectPosition;
    /** The label of the shop's VIP block: "1", "2" or "3". */
    private String vipStoreConfiguration;
    /** "0" shows the VIP price per day in the shop. */
    private String vipStoreDisplayed;
    /** "1" shows the VIP price per day on the VIP page. */
    private String vipDayPriceNotice;
    /** "1" offers the leave prompt on the VIP page. */
    private String vipKeepWindow;
    /** Where the discount card sits in the gold-not-enough dialog: "1" first, "2" second. */
    private String discountItemPosition;
    /** 2: the second shop dialog style. */
    private int smallStorePageDisplayTest;
    /** 2 or 3: the second or third shop page style. */
    private int bigStorePageDisplayTest;
    /** 1: the gift buttons with a tip animation. */
    private int abTestButton;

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

    public String getVipSelectPosition() {
        return vipSelectPosition;
    }

    public String getVipStoreConfiguration() {
        return vipStoreConfiguration;
    }

    public String getVipStoreDisplayed() {
        return vipStoreDisplayed;
    }

    public String getVipDayPriceNotice() {
        return vipDayPriceNotice;
    }

    public String getVipKeepWindow() {
        return vipKeepWindow;
    }

    public String getDiscountItemPosition() {
        return discountItemPosition;
    }

    public int getSmallStorePageDisplayTest() {
        return smallStorePageDisplayTest;
    }

    public int getBigStorePageDisplayTest() {
        return bigStorePageDisplayTest;
    }

    public int getAbTestButton() {
        return abTestButton;
    }

    private int momentsPostSwitch;
    private boolean videoDetailReport;
    private boolean organicAvatar;
    private boolean videoDetailProfileEnable;
    private int callPrice;

    public int getCallPrice() {
        return callPrice;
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

    // ---- heart match and card area ----

    /** Gold to unlock a locked heartbeat match. */
    private int heartUnlockPrice;
    /** "1" lets calls reach the user during a heart match session. */
    private String callNotification;
    /** How long a heart match video plays, "min-max" in seconds. */
    private String heartPlayRange;
    /** Cards the user may see per day. */
    private int cardSlidingLimit;

    public int getHeartUnlockPrice() {
        return heartUnlockPrice;
    }

    public String getCallNotification() {
        return callNotification;
    }

    public String getHeartPlayRange() {
        return heartPlayRange;
    }

    public int getCardSlidingLimit() {
        return cardSlidingLimit;
    }
}
