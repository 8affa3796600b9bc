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

    /** The message types a chat may not send while the peer is not a friend, comma separated: "1" voice, "2" picture. */
    private String imSendLimitTypes;
    /** Whether sends to a peer who is not a friend are under the message limit. */
    private boolean imSendMessageLimit;

    public String getImSendLimitTypes() {
        return imSendLimitTypes;
    }

    public boolean isImSendMessageLimit() {
        return imSendMessageLimit;
    }

    /** The Message tab's reward entry: 1000 the offer-wall icon, 1001 the reward-video banner, else none. */
    private int imFyberIconType;
    /** Reward videos a day the reward-video banners offer. */
    private int fyberMaxRVCount;
    /** 0: a tap on the reward notice plays the diamond video at once; else it opens the Message tab. */
    private int imAdRewardedClickLimit = -1;
    /** Taps on the Message tab's native banner before it is replaced, and the replacement's show rate. */
    private int imAdBannerClickLimit;
    private int imAdBannerClickShowRate;
    /** 1 shows the user's avatar in the Message tab's title bar. */
    private int imShowAvatar = 1;

    public int getImFyberIconType() {
        return imFyberIconType;
    }

    public int getFyberMaxRVCount() {
        return fyberMaxRVCount;
    }

    public int getImAdRewardedClickLimit() {
        return imAdRewardedClickLimit;
    }

    public int getImAdBannerClickLimit() {
        return imAdBannerClickLimit;
    }

    public int getImAdBannerClickShowRate() {
        return imAdBannerClickShowRate;
    }

    public int getImShowAvatar() {
        return imShowAvatar;
    }

    // The VIP entry, moments, ads and the rating prompt.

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

    /** The discover tabs shown, comma separated: "0" new, "1" god, "2" hot, "3" card. */
    private String discoverPages;
    /** The discover tab opened first ("0".."3" as above); empty: hot, else a stored random one. */
    private String discoverySelectedFDefault;
    /** "B" shows the discover page's B style. */
    private String abTestDiscoverPage;

    public String getDiscoverPages() {
        return discoverPages;
    }

    public String getDiscoverySelectedFDefault() {
        return discoverySelectedFDefault;
    }

    public String getAbTestDiscoverPage() {
        return abTestDiscoverPage;
    }

    /** 1: the free-diamond popup's new style, without and with its ad button. */
    private int freeDiamondStyle;
    private int freeDiamondAdStyle;

    public int getFreeDiamondStyle() {
        return freeDiamondStyle;
    }

    public int getFreeDiamondAdStyle() {
        return freeDiamondAdStyle;
    }

    /** 1 selects the store banner on the Live page, any other value the store entry. */
    private int homeStoreStyle;

    private boolean homepageDisplayRecharge = true;

    /** "1" shows the fairy board at the top, "2" at the bottom, anything else hides it. */
    private String fairyBoardLocation;

    private String fairyBoardCover;

    /** The random match's gender guide dialog: 1 the B dialog, 2 the C dialog, else the older one. */
    private int abTestGenderGuide;

    /** Where the heartbeat limit's button leads: 1 random match, 2 discover, else nowhere. */
    private int heartbeatMatchGuide;

    /** 0 hides a Live tab: the random match, the heartbeat match. */
    private int matchRandomShow = 1;

    private int heartbeatMatchShow = 1;

    /** 2 shows the heartbeat page's carousel variant (B). */
    private int heartbeatStyle;

    /** Gold one random match costs, and how many random matches a day are free of the tip. */
    private int randomMatchPrice;

    private int randomMatchFreeCount;

    public int getHomeStoreStyle() {
        return homeStoreStyle;
    }

    public boolean isHomepageDisplayRecharge() {
        return homepageDisplayRecharge;
    }

    public String getFairyBoardLocation() {
        return fairyBoardLocation;
    }

    public String getFairyBoardCover() {
        return fairyBoardCover;
    }

    public int getAbTestGenderGuide() {
        return abTestGenderGuide;
    }

    public int getHeartbeatMatchGuide() {
        return heartbeatMatchGuide;
    }

    public int getMatchRandomShow() {
        return matchRandomShow;
    }

    public int getHeartbeatMatchShow() {
        return heartbeatMatchShow;
    }

    public int getHeartbeatStyle() {
        return heartbeatStyle;
    }

    public int getRandomMatchPrice() {
        return randomMatchPrice;
    }

    public int getRandomMatchFreeCount() {
        return randomMatchFreeCount;
    }

    /** No-face mask: "0" mask, tip and remove button, "1" without the button, "2" none. */
    private String whetherTheButtonDisplayed = "0";
    /** "1" when calls may ring during a random match. */
    private String callNotification;
    private boolean rechargeSwitchDuringCall;
    /** The recharge icon shows in a call at or below this balance. */
    private int determineNumberCoinsDuring;
    /** Seconds a random match lasts with a friend / with a non-friend (strings of digits). */
    private String matchFriendTime;
    private String matchNoFriendTime;
    private boolean phoneTypeDisplay;
    /** Percentage of a robot's video to play. */
    private String videoPlayRange;
    /** The recharge icon's image URL. */
    private String rechargeDuringCall;
    /** Seconds the private-call offer of a random match counts down; 0 is off. */
    private int matchChangePrivateCallTimes;
    private boolean superToFriendAuto;
    private boolean superToFriendEnable;
    private boolean backgroundCallSound;
    private FriendGuide friendGuide;
    private AppConfigResponse appConfig;

    public String getWhetherTheButtonDisplayed() { return whetherTheButtonDisplayed; }
    public String getCallNotification() { return callNotification; }
    public boolean getRechargeSwitchDuringCall() { return rechargeSwitchDuringCall; }
    public int getDetermineNumberCoinsDuring() { return determineNumberCoinsDuring; }
    public String getMatchFriendTime() { return matchFriendTime; }
    public String getMatchNoFriendTime() { return matchNoFriendTime; }
    public boolean isPhoneTypeDisplay() { return phoneTypeDisplay; }
    public String getVideoPlayRange() { return videoPlayRange; }
    public String getRechargeDuringCall() { return rechargeDuringCall; }
    public int getMatchChangePrivateCallTimes() { return matchChangePrivateCallTimes; }
    public boolean isSuperToFriendAuto() { return superToFriendAuto; }
    public boolean isSuperToFriendEnable() { return superToFriendEnable; }
    public boolean isBackgroundCallSound() { return backgroundCallSound; }
    public FriendGuide getFriendGuide() { return friendGuide; }
    public AppConfigResponse getAppConfig() { return appConfig; }

    /** After duration seconds of a call, a guide to add the peer as a friend; content by language. */
    public static class FriendGuide {
        private int duration;
        private java.util.HashMap<String, String> content;

        public int getDuration() { return duration; }
        public java.util.HashMap<String, String> getContent() { return content; }
    }

    /** Gold to unlock a locked heartbeat match. */
    private int heartUnlockPrice;

    /** Friend requests a heart session's hello may send a day; 0 means no limit. */
    private int heartAddFriendLimit;

    public int getHeartAddFriendLimit() {
        return heartAddFriendLimit;
    }

    /** How long a heart match video plays, "min-max" in seconds. */
    private String heartPlayRange;

    /** Cards the user may see per day. */
    private int cardSlidingLimit;

    public int getHeartUnlockPrice() {
        return heartUnlockPrice;
    }

    public String getHeartPlayRange() {
        return heartPlayRange;
    }

    public int getCardSlidingLimit() {
        return cardSlidingLimit;
    }
}
