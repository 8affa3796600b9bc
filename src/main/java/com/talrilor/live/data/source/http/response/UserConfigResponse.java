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

    // Shop, pay and VIP settings.
    /** Contains "1" when VIP is offered. */
    private String vipSwitch;
    /** Where VIP shows: contains "3" for the shop page, "4" for the shop dialog. */
    private String vipConfiguration;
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
    /** The diamonds a pay-to-chat or add-friend costs. */
    private int chargeChatPrice;
    /** 2: a pay-to-chat prompt that cannot be cancelled once affordable. */
    private int chargeActiveType;

    public String getVipSwitch() {
        return vipSwitch;
    }

    public String getVipConfiguration() {
        return vipConfiguration;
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

    public int getChargeChatPrice() {
        return chargeChatPrice;
    }

    public int getChargeActiveType() {
        return chargeActiveType;
    }
}
