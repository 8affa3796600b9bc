package com.talrilor.live.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.BigShopAdResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponseBck;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipStatusResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ServerTimeManager;

/** What the app keeps on the device: the session, the cached user and config, and settings. */
public class LocalDataSourceImpl {

    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_CONFIG = "user_config";
    private static final String KEY_BLUR_EFFECT = "blur_effect";
    private static final String KEY_HEART_MATCH_INDEX = "heart_match_index";
    private static final String KEY_HEART_DAILY_LIMIT = "heart_daily_limit";
    private static final String KEY_HEART_DAILY_OPEN_TIME = "heart_daily_open_time";
    private static final String KEY_HEART_MATCH_LIMIT_TIME = "heart_match_limit_time";
    private static final String KEY_SNACK_BAR = "snack_bar";

    private static LocalDataSourceImpl sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private UserInfoEntity userInfo;
    private UserConfigResponse userConfig;
    private final MutableLiveData<UserInfoEntity> liveUserInfo = new MutableLiveData<>();

    private LocalDataSourceImpl(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("app_local", Context.MODE_PRIVATE);
    }

    /** The store of the running application. */
    public static synchronized LocalDataSourceImpl getInstance() {
        if (sInstance == null || sInstance.context != VideoChatApp.get()) {
            sInstance = new LocalDataSourceImpl(VideoChatApp.get());
        }
        return sInstance;
    }

    /** The backend's base URL: the setting server_base_url, unless one was saved. */
    public String getServerUrl() {
        return prefs.getString(KEY_SERVER_URL, context.getString(R.string.server_base_url));
    }

    public void setServerUrl(String url) {
        prefs.edit().putString(KEY_SERVER_URL, url).apply();
    }

    /** This install's device id, made once. */
    public String getDeviceId() {
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void saveToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    /** The signed-in user, or null before sign-in. */
    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            userInfo = read(KEY_USER_INFO, UserInfoEntity.class);
        }
        return userInfo;
    }

    public void saveUserInfo(UserInfoEntity info) {
        userInfo = info;
        prefs.edit().putString(KEY_USER_INFO, gson.toJson(info)).apply();
        liveUserInfo.postValue(info);
    }

    /** The user's config; an empty one before sign-in, so callers can read its defaults. */
    public UserConfigResponse getUserConfig() {
        if (userConfig == null) {
            userConfig = read(KEY_USER_CONFIG, UserConfigResponse.class);
        }
        return userConfig != null ? userConfig : new UserConfigResponse();
    }

    public void saveUserConfig(UserConfigResponse config) {
        userConfig = config;
        prefs.edit().putString(KEY_USER_CONFIG, gson.toJson(config)).apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }

    public void clearLogin() {
        userInfo = null;
        userConfig = null;
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_INFO).remove(KEY_USER_CONFIG).remove("user_asset").apply();
    }

    /** Whether a video call blurs the peer while no face shows. */
    public boolean isBlurEffect() {
        return prefs.getBoolean(KEY_BLUR_EFFECT, false);
    }

    public void setBlurEffect(boolean enable) {
        prefs.edit().putBoolean(KEY_BLUR_EFFECT, enable).apply();
    }

    /** Whether a new chat message shows a snack bar over other screens. */
    public boolean isSnackBarEnable() {
        return prefs.getBoolean(KEY_SNACK_BAR, true);
    }

    public void setSnackBarEnable(boolean enable) {
        prefs.edit().putBoolean(KEY_SNACK_BAR, enable).apply();
    }

    public LiveData<UserInfoEntity> getLiveUserInfo() {
        if (liveUserInfo.getValue() == null && getUserInfo() != null) {
            liveUserInfo.postValue(getUserInfo());
        }
        return liveUserInfo;
    }

    public int getHeartMatchIndex() {
        return prefs.getInt(KEY_HEART_MATCH_INDEX, 0);
    }

    public void setHeartMatchIndex(int index) {
        prefs.edit().putInt(KEY_HEART_MATCH_INDEX, index).apply();
    }

    /** Whether today's heartbeat matches are used up. */
    public boolean isHeartDailyLimit() {
        return prefs.getBoolean(KEY_HEART_DAILY_LIMIT, false);
    }

    public void setHeartDailyLimit(boolean limit) {
        prefs.edit().putBoolean(KEY_HEART_DAILY_LIMIT, limit).apply();
    }

    /** When heartbeat matching opens again after the daily limit (server ms). */
    public long getHeartDailyOpenTime() {
        return prefs.getLong(KEY_HEART_DAILY_OPEN_TIME, 0);
    }

    public void setHeartDailyOpenTime(long openTime) {
        prefs.edit().putLong(KEY_HEART_DAILY_OPEN_TIME, openTime).apply();
    }

    /** Friend requests sent from heart sessions' hellos today. */
    public int getHeartAddFriendCount() {
        boolean today = DateUtil.isSameDay(prefs.getLong("heart_add_friend_time", 0), ServerTimeManager.get().getRealTime());
        return today ? prefs.getInt("heart_add_friend_count", 0) : 0;
    }

    public void addHeartAddFriendCount() {
        prefs.edit().putInt("heart_add_friend_count", getHeartAddFriendCount() + 1)
                .putLong("heart_add_friend_time", ServerTimeManager.get().getRealTime()).apply();
    }

    /** When the current heartbeat round limit began (server ms), 0 if never. */
    public long getHeartMatchLimitTime() {
        return prefs.getLong(KEY_HEART_MATCH_LIMIT_TIME, 0);
    }

    public void setHeartMatchLimitTime(long time) {
        prefs.edit().putLong(KEY_HEART_MATCH_LIMIT_TIME, time).apply();
    }

    /** The cached banners of all screens, or null before any were fetched. */
    public BannerResponse getBannerData() {
        return read("banner_data", BannerResponse.class);
    }

    public void saveBannerData(BannerResponse banners) {
        prefs.edit().putString("banner_data", gson.toJson(banners)).apply();
    }

    /** Reward videos watched from the message page's banner today (days of the device's clock, in UTC). */
    public int getFyberAdConfigRVCount() {
        return prefs.getLong("fyber_rv_day", -1) == System.currentTimeMillis() / 86_400_000L ? prefs.getInt("fyber_rv_count", 0) : 0;
    }

    /** Counts a reward video watched from the message page's banner today. */
    public void addFyberAdConfigRVCount() {
        prefs.edit().putInt("fyber_rv_count", getFyberAdConfigRVCount() + 1)
                .putLong("fyber_rv_day", System.currentTimeMillis() / 86_400_000L).apply();
    }

    /** How many reward videos the banner may offer per day (the user config's). */
    public int getFyberAdConfigMaxRVCount() {
        return getUserConfig().getFyberMaxRVCount();
    }

    /** The diamonds of the last claimed reward video, for a reward dialog shown over another screen. */
    public AdRewardResponse getLastAdReward() {
        return read("last_ad_reward", AdRewardResponse.class);
    }

    public void saveLastAdReward(AdRewardResponse reward) {
        prefs.edit().putString("last_ad_reward", gson.toJson(reward)).apply();
    }

    /** The newest moment the message page announced, or null once seen. */
    public void setNewMoment(MomentsListResponse.Moment moment) {
        prefs.edit().putString("new_moment", moment == null ? null : gson.toJson(moment)).apply();
    }

    /** When the user last opened the fiery-videos entrance (device ms), 0 if never. */
    public long getFieryLastShowDotTime() {
        return prefs.getLong("fiery_dot_time", 0);
    }

    public void setFieryLastShowDotTime(long time) {
        prefs.edit().putLong("fiery_dot_time", time).apply();
    }

    public boolean isClickFyberIcon() {
        return prefs.getBoolean("fyber_icon_clicked", false);
    }

    public void setClickFyberIcon(boolean clicked) {
        prefs.edit().putBoolean("fyber_icon_clicked", clicked).apply();
    }

    /** The creation time of the newest moment the user has seen. */
    public long getLatestMomentsTime() {
        return prefs.getLong("latest_moments_time", 0);
    }

    // The reward-ad entry's type and the avatar tips.

    /** Which reward entry the Me page offers: 1000 the offer wall, 1001 reward videos, else none. */
    public int getFyberAdConfigType() {
        return prefs.getInt("fyber_type", 0);
    }

    public boolean isAvatarTipsShown() {
        return prefs.getBoolean("avatar_tips_shown", false);
    }

    public void setAvatarTipsShown() {
        prefs.edit().putBoolean("avatar_tips_shown", true).apply();
    }

    private final MutableLiveData<Integer> liveUserAsset = new MutableLiveData<>();
    private final MutableLiveData<VipStatusResponse> liveVipStatus = new MutableLiveData<>();
    private List<ShopProductInfo> vipProducts = new ArrayList<>();

    /** The diamond balance last known, 0 before the first answer. */
    /** The diamond balance: the last one fetched, else the signed-in user's. */
    public int getUserAsset() {
        if (prefs.contains("user_asset")) {
            return prefs.getInt("user_asset", 0);
        }
        UserInfoEntity user = getUserInfo();
        return user == null ? 0 : user.getGold();
    }

    public void saveUserAsset(int gold, int isVip) {
        prefs.edit().putInt("user_asset", gold).apply();
        liveUserAsset.postValue(gold);
        liveVipStatus.postValue(new VipStatusResponse(isVip));
    }

    public LiveData<Integer> getLiveUserAsset() {
        return liveUserAsset;
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return liveVipStatus;
    }

    /** The VIP plans last loaded (never null). */
    public List<ShopProductInfo> getVipProducts() {
        return vipProducts;
    }

    public void saveVipProducts(List<ShopProductInfo> products) {
        vipProducts = new ArrayList<>(products);
    }

    /** The shop's back-offer ad, or null when none is configured. */
    public BigShopAdResponse getBigShopRVConfig() {
        return read("big_shop_rv_config", BigShopAdResponse.class);
    }

    /** A VIP switch (badge, camera, no_ads, translation); on unless turned off. */
    public boolean isVipSwitchOn(String name) {
        return prefs.getBoolean("vip_switch_" + name, true);
    }

    public void setVipSwitch(String name, boolean on) {
        prefs.edit().putBoolean("vip_switch_" + name, on).apply();
    }

    /** Records that the user set a VIP switch by hand. */
    public void setManualVipSwitch(String name, boolean on) {
        prefs.edit().putBoolean("vip_switch_manual_" + name, on).apply();
    }

    /** The Live page's gender filter: 0 boys, 1 girls, 2 everyone. */
    public int getSelectPosition() {
        return prefs.getInt("gender_select_position", 2);
    }

    public void setSelectPosition(int position) {
        prefs.edit().putInt("gender_select_position", position).apply();
    }

    public boolean isMomentsPostGuideShowed() {
        return prefs.getBoolean("moments_post_guide_showed", false);
    }

    public void setMomentsPostGuideShowed() {
        prefs.edit().putBoolean("moments_post_guide_showed", true).apply();
    }

    public void setLatestMomentsTime(long time) {
        prefs.edit().putLong("latest_moments_time", time).apply();
    }

    public List<MomentsListResponseBck.Moment> getMomentsList() {
        String json = prefs.getString("moments_list", null);
        return json == null ? null : gson.fromJson(json, new TypeToken<List<MomentsListResponseBck.Moment>>() {
        }.getType());
    }

    public void setMomentsList(List<MomentsListResponseBck.Moment> list) {
        prefs.edit().putString("moments_list", gson.toJson(list)).apply();
    }

    public boolean isVideoCallConfirmPrice() {
        UserConfigResponse config = getUserConfig();
        return config == null || config.getVideoCallConfirmPrice() == 1;
    }

    /** Whether the chat shows a native ad row: only when an ad is ready to show. */
    public boolean isMessageAdEnable() {
        return unnamed.AdManager.getInstance().hasNativeBannerAd("YOUR_AD_UNIT_ID");
    }

    public int getDisPageIndex() {
        return prefs.getInt("dis_page_index", -1);
    }

    public void setDisPageIndex(int index) {
        prefs.edit().putInt("dis_page_index", index).apply();
    }

    public boolean isShowDreamLoverGuide() {
        return !prefs.getBoolean("dream_lover_guide_shown", false);
    }

    public void completeShowDreamLoverGuide() {
        prefs.edit().putBoolean("dream_lover_guide_shown", true).apply();
    }

    /** Bits of the match pages with a history to show: 1 random match, 2 heartbeat. */
    public int getHistoryGuide() {
        return prefs.getInt("history_guide", 0);
    }

    public void addHistoryGuide(int bit) {
        prefs.edit().putInt("history_guide", getHistoryGuide() | bit).apply();
    }

    public boolean isHistoryGuideShown() {
        return prefs.getBoolean("history_guide_shown", false);
    }

    public void setHistoryGuideShown() {
        prefs.edit().putBoolean("history_guide_shown", true).apply();
    }

    /** Whether the heartbeat page was visited (it ends the random page's limit hint). */
    public boolean isPermissionGuide() {
        return prefs.getBoolean("live_permission_guide", false);
    }

    public void setPermissionGuide(boolean visited) {
        prefs.edit().putBoolean("live_permission_guide", visited).apply();
    }

    /** Random matches made so far. */
    public int getRandomMatchCount() {
        return prefs.getInt("random_match_count", 0);
    }

    public void setRandomMatchCount(int count) {
        prefs.edit().putInt("random_match_count", count).apply();
    }

    public void setMatchAnchorCount(int count) {
        prefs.edit().putInt("match_anchor_count", count).apply();
    }

    public void setMatchPCFreezeCount(int count) {
        prefs.edit().putInt("match_pc_freeze_count", count).apply();
    }

    /** Whether the warning before the first random match is still to show. */
    public boolean isHeartWarning() {
        return !prefs.getBoolean("heart_warning_done", false);
    }

    public void completeHeartWarning() {
        prefs.edit().putBoolean("heart_warning_done", true).apply();
    }

    /** A test account (set by the debug menu): call pages show debug controls. */
    public boolean isTestUser() {
        return prefs.getBoolean("test_user", false);
    }

    /** Seconds before a paid call's end at which the recharge guide shows. */
    public int getVideoCallPurchaseGuideTime() {
        return prefs.getInt("video_call_purchase_guide_time", 30);
    }

    public void setHasRandomMatch(boolean hasRandomMatch) {
        prefs.edit().putBoolean("has_random_match", hasRandomMatch).apply();
    }

    public void setLastRandomMatchTime(long time) {
        prefs.edit().putLong("last_random_match_time", time).apply();
    }

    /** How many random matches the user had, the index the match reports carry. */
    public int getRandomMatchIndex() {
        return prefs.getInt("random_match_index", 0);
    }

    public int getMatchAnchorCount() {
        return prefs.getInt("match_anchor_count", 0);
    }

    /**
     * Whether a random match with this live (not robot) host offers a private call: the config
     * switch is on (a positive countdown) and the freeze count is used up.
     */
    public boolean isMatchToPCAvailable(com.talrilor.live.data.im.IMLiveUserWrapper wrapper, boolean live) {
        UserConfigResponse config = getUserConfig();
        if (wrapper == null || config == null || config.getMatchChangePrivateCallTimes() <= 0) {
            return false;
        }
        if (live && wrapper.getVideo() != null && !wrapper.getVideo().isEmpty()) {
            return false;
        }
        return getMatchAnchorCount() >= prefs.getInt("match_pc_freeze_count", 0);
    }

    /** Whether a super call with this host may turn into a friend call (config switch on). */
    public boolean isSuperToFriendEnable(com.talrilor.live.data.im.IMLiveUserWrapper wrapper) {
        UserConfigResponse config = getUserConfig();
        return wrapper != null && config != null && config.isSuperToFriendEnable();
    }

    /** Whether the simulated call's price confirmation was shown once. */
    public boolean hasGuideSimulationCall() {
        return prefs.getBoolean("guide_simulation_call", false);
    }

    public void setGuideSimulationCall(boolean shown) {
        prefs.edit().putBoolean("guide_simulation_call", shown).apply();
    }

    /** The app-wide settings of the user config (slot machine pushes...). */
    public com.talrilor.live.data.source.http.response.AppConfigResponse getAppConfig() {
        UserConfigResponse config = getUserConfig();
        return config == null ? null : config.getAppConfig();
    }

    /** Heartbeat matches seen in the current round (HeartMatchLimitHelper). */
    public int getHeartMatchCount() {
        return prefs.getInt("heart_match_count", 0);
    }

    public void setHeartMatchCount(int count) {
        prefs.edit().putInt("heart_match_count", count).apply();
    }

    public boolean isAutoUnlockHeartbeatUser() {
        return prefs.getBoolean("auto_unlock_heartbeat_user", false);
    }

    public void setAutoUnlockHeartbeatUser(boolean autoUnlock) {
        prefs.edit().putBoolean("auto_unlock_heartbeat_user", autoUnlock).apply();
    }

    public int getHeartUserUnlockPrice() {
        return getUserConfig().getHeartUnlockPrice();
    }

    /** The like guide shows until the user's first like. */
    public boolean isShowHeartLikeGuide() {
        return prefs.getBoolean("show_heart_like_guide", true);
    }

    /** How long the like hint stays, in ms: 3 s while the guide shows, else none. */
    public int getHeartLikeGuideDuration() {
        return isShowHeartLikeGuide() ? 3000 : 0;
    }

    public void completeHeartLikeGuide() {
        prefs.edit().putBoolean("show_heart_like_guide", false).apply();
    }

    /** The card guide shows on the first card until it is dismissed. */
    public boolean isNeedShowCardGuide() {
        return prefs.getBoolean("need_show_card_guide", true);
    }

    public void setNeedShowCardGuide(boolean show) {
        prefs.edit().putBoolean("need_show_card_guide", show).apply();
    }

    /** Cards seen on the day of getShowCardTime. */
    public int getShowCardCount() {
        return prefs.getInt("show_card_count", 0);
    }

    public void setShowCardCount(int count) {
        prefs.edit().putInt("show_card_count", count).apply();
    }

    public long getShowCardTime() {
        return prefs.getLong("show_card_time", 0L);
    }

    public void setShowCardTime(long time) {
        prefs.edit().putLong("show_card_time", time).apply();
    }

    public void setHistoryGuide(int bits) {
        prefs.edit().putInt("history_guide", bits).apply();
    }
}
