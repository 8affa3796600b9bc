/*
 * Gives view models one singleton through which backend calls and device-stored state both pass.
 * Most methods only build a request, often with a small map body, and return the HttpCall unsent;
 * the caller does the enqueueing and handles the answer. The rest read or write the local store. A
 * few do work of their own: saveLogin stores a new session, signs in to IM and starts the banner
 * fetch. refreshBannerData and refreshUserAsset enqueue their own calls and write successful
 * answers to the local store, where the LiveData getters pick them up.
 */
package com.talrilor.live.data;

import androidx.lifecycle.LiveData;

import com.common.architecture.http.base.BaseResponse;
import com.google.gson.JsonElement;
import com.talrilor.live.data.source.http.HttpDataSourceImpl;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.GetFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.HeartMatchCountResponse;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.LoginResponse;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;
import com.talrilor.live.data.source.http.response.MomentsLikesResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponseBck;
import com.talrilor.live.data.source.http.response.PostFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.ShopListResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.ShopShowResponse;
import com.talrilor.live.data.source.http.response.UploadResponse;
import com.talrilor.live.data.source.http.response.UserAssetResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipDailyRewardResponse;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.im.widget.input.gif.GifBean;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The view models' model: the backend's calls and the device's cache behind one face. */
public class DataRepository {

    /**
     * Created eagerly when the class is first used, so the event-bus registration in the
     * constructor happens at that moment and only for this instance.
     */
    private static final DataRepository INSTANCE = new DataRepository();

    /**
     * Private, so INSTANCE is the only object that is built and registers the handler below.
     */
    private DataRepository() {
        // Any screen that changed the balance asks for a refresh with this token.
        EventBusManager.getDefault().register(this, "token_get_user_gold", this::refreshUserAsset);
    }

    /**
     * Returns the same object every time; AppViewModelFactory passes this one to the view models
     * it builds.
     */
    public static DataRepository getInstance() {
        return INSTANCE;
    }

    /** The backend as the server setting now names it. */
    private static HttpDataSourceImpl http() {
        return HttpDataSourceImpl.getInstance();
    }

    /**
     * Looked up on every use, like http(), rather than held in a field.
     */
    private static LocalDataSourceImpl local() {
        return LocalDataSourceImpl.getInstance();
    }

    public HttpCall<BaseResponse<LoginResponse>> loginByDevice() {
        // The device id is read from the local store at call time. The returned LoginResponse is
        // what saveLogin takes, and this method stores nothing itself.
        return http().loginByDevice("V1", local().getDeviceId());
    }

    public HttpCall<BaseResponse<UserInfoEntity>> fetchUserInfo() {
        // Returns the call unsent and stores nothing; a caller that wants the cache updated has to
        // pass the user to saveUserInfo.
        return http().getUserInfo("V1");
    }

    public HttpCall<BaseResponse<UserConfigResponse>> fetchUserConfig() {
        return http().getUserConfig("V1");
    }

    /** Keeps a signed-in session: token, user and config; the banners are fetched beside them. */
    public void saveLogin(LoginResponse login) {
        // Token, user and config are handed to the local store before the banner fetch and the IM
        // sign-in, so both start after the new session is stored.
        local().saveToken(login.getToken());
        local().saveUserInfo(login.getUserInfo());
        local().saveUserConfig(login.getUserConfig());
        refreshBannerData();
        IMManager.getInstance().login(login.getUserInfo());
        // The config carries the reward entries' ad settings that the pages wait for.
        EventBusManager.getDefault().sendNoMsg("token_get_fyber_config_end");
    }

    /** Fetches and keeps the banners of all screens; the pages waiting for them get "token_banner_update". */
    public void refreshBannerData() {
        // Only onSuccess is overridden, so a failed request saves nothing and sends no update
        // event.
        http().api().getBannerList("V1").enqueue(new HttpCallback<BaseResponse<BannerResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<BannerResponse>> call, BaseResponse<BannerResponse> response) {
                // An answer that reports failure or carries no data is dropped the same way. The
                // event goes out only after the data is saved, so listeners can read the new
                // banners.
                if (response.isSuccess() && response.getData() != null) {
                    local().saveBannerData(response.getData());
                    EventBusManager.getDefault().sendNoMsg("token_banner_update");
                }
            }
        });
    }

    public UserInfoEntity getUserInfo() {
        // Read from the local store only; refreshUserAsset treats a null result here as "nobody
        // signed in".
        return local().getUserInfo();
    }

    public void saveUserInfo(UserInfoEntity info) {
        // Writes the local copy only; updateUserInfo is the call that changes the backend's copy.
        local().saveUserInfo(info);
    }

    public UserConfigResponse getUserConfig() {
        // getGenderPrice and getLiveFriendGuide treat a null config as missing and fall back to
        // defaults.
        return local().getUserConfig();
    }

    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(UpdateUserInfoRequest request) {
        // The answer carries the updated user, but it is not saved here.
        return http().updateUserInfo("V1", request);
    }

    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting() {
        return http().getPushSetting("V1");
    }

    public HttpCall<BaseResponse<PushSettingResponse>> savePushSetting(PushSettingRequest request) {
        return http().savePushSetting("V1", request);
    }

    /**
     * Sends nothing by itself and clears nothing on the device; clearLogin is the separate local
     * step.
     */
    public HttpCall<BaseResponse<Object>> logout() {
        return http().logout("V1");
    }

    public HttpCall<BaseResponse<Object>> destroyUser() {
        return http().destroyUser("V1");
    }

    /** Forgets the signed-in session on this device and leaves IM. */
    public void clearLogin() {
        // Local session data is cleared first, then IM is signed out. The backend is not told
        // here.
        local().clearLogin();
        IMManager.getInstance().logout();
    }

    public boolean isBlurEffect() {
        // Blur and snack-bar settings live only in the local store; nothing is sent to the
        // backend.
        return local().isBlurEffect();
    }

    public void setBlurEffect(boolean enable) {
        local().setBlurEffect(enable);
    }

    public boolean isSnackBarEnable() {
        return local().isSnackBarEnable();
    }

    public void setSnackBarEnable(boolean enable) {
        local().setSnackBarEnable(enable);
    }

    public HttpCall<BaseResponse<HeartMatchData>> heatMatch(String version, HashMap<String, String> params) {
        // Unlike most methods here, the caller supplies the version string and a raw parameter
        // map, and both are passed through unchanged.
        return http().api().heatMatch(version, params);
    }

    public HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(String version) {
        return http().api().getHeartMatchCount(version);
    }

    public HttpCall<BaseResponse<Void>> heatMatchUnlock(String version, HeartbeatUnlockRequest request) {
        return http().api().heatMatchUnlock(version, request);
    }

    public HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(String version, Map<String, String> params) {
        return http().api().getDreamLover(version, params);
    }

    /** The signed-in user, updated whenever it is saved. */
    public LiveData<UserInfoEntity> getLiveUserInfo() {
        return local().getLiveUserInfo();
    }

    /** Counts a heartbeat match request (the index goes with match reports). */
    public void addHeartMatchIndex() {
        // Reads the stored index and writes it back one higher; for example, 4 becomes 5.
        local().setHeartMatchIndex(local().getHeartMatchIndex() + 1);
    }

    public boolean isHeartDailyLimit() {
        return local().isHeartDailyLimit();
    }

    public void setHeartDailyLimit(boolean limit) {
        local().setHeartDailyLimit(limit);
    }

    public void setHeartDailyOpenTime(long openTime) {
        local().setHeartDailyOpenTime(openTime);
    }

    /** Binds the inviting friend's code (their uid) to this account. */
    public HttpCall<BaseResponse<Object>> bindInvitationCode(String code) {
        Map<String, String> body = new HashMap<>();
        // Sent as a one-entry body under the key "code".
        body.put("code", code);
        return http().api().bindInvitationCode("V1", body);
    }

    /** Friend request or acceptance; the answer is the new friend status. */
    public HttpCall<BaseResponse<Integer>> addFriend(Map<String, Object> body) {
        // The caller's body map is passed on unchanged, which is why the same method serves both
        // the request and the acceptance.
        return http().api().addFriend("V1", body);
    }

    public HttpCall<BaseResponse<List<UserInfoEntity>>> getFriendList() {
        return http().api().getFriendList("V1");
    }

    // Uploads, photos, VIP status, moment messages and local profile settings.

    /** Uploads the file; the answer holds its new URL. */
    public HttpCall<BaseResponse<UploadResponse>> uploadImage(File file) {
        // The file name travels as its own argument and the content as an octet-stream body built
        // from the File. The file is therefore read when the request body is written, not here.
        return http().api().uploadImage("V1", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    public HttpCall<BaseResponse<UserInfoEntity>> addPhoto(String url) {
        Map<String, Object> body = new HashMap<>();
        body.put("url", url);
        // Answers with the whole user, so the caller can replace its copy in one step.
        return http().api().addPhoto("V1", body);
    }

    public HttpCall<BaseResponse<UserInfoEntity>> updatePhoto(long id, String url) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("url", url);
        return http().api().updatePhoto("V1", body);
    }

    public HttpCall<BaseResponse<UserInfoEntity>> deletePhoto(long id) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        return http().api().deletePhoto("V1", body);
    }

    public HttpCall<BaseResponse<UserInfoEntity>> savePhotoOrder(List<Long> ids) {
        Map<String, Object> body = new HashMap<>();
        // The id list goes into the body as given; its order is the order the backend receives.
        body.put("ids", ids);
        return http().api().savePhotoOrder("V1", body);
    }

    public HttpCall<BaseResponse<VipStatusResponse>> getVipStatus() {
        return http().api().getVipStatus("V1");
    }

    public HttpCall<BaseResponse<Long>> getMomentsMessageCount() {
        return http().api().getMomentsMessageCount("V1");
    }

    public HttpCall<BaseResponse<Long>> deleteMomentsMessages() {
        return http().api().deleteMomentsMessages("V1");
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MomentMessagesResponse>> getMomentMessages() {
        return http().api().getMomentMessages("V1");
    }

    /** Whether the avatar rules were shown once already. */
    public boolean isAvatarTipsShown() {
        return local().isAvatarTipsShown();
    }

    public void setAvatarTipsShown() {
        local().setAvatarTipsShown();
    }

    /** The balance; asking for it also refreshes it from the backend. */
    public LiveData<Integer> getLiveUserAsset() {
        // The refresh is only enqueued. The returned LiveData first holds the stored balance and
        // changes once the fetch succeeds and saveUserAsset stores the new one.
        refreshUserAsset();
        return local().getLiveUserAsset();
    }

    public int getUserAsset() {
        return local().getUserAsset();
    }

    /** Fetches the balance and VIP state ("token_get_user_gold" asks for this too). */
    public void refreshUserAsset() {
        // With no stored user no request is made; this also covers "token_get_user_gold" events
        // that arrive while signed out.
        if (local().getUserInfo() == null) {
            return;
        }
        http().api().getUserAsset("V1").enqueue(new HttpCallback<BaseResponse<UserAssetResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserAssetResponse>> call, BaseResponse<UserAssetResponse> response) {
                // Goes through saveUserAsset, the same check used for balances that arrive with
                // other answers.
                saveUserAsset(response);
            }
        });
    }

    public void saveUserAsset(BaseResponse<UserAssetResponse> response) {
        if (response.isSuccess() && response.getData() != null) {
            // A failed or empty answer changes nothing, so the stored balance and VIP flag stay as
            // before. When an answer is accepted, gold and VIP state are saved in one call.
            local().saveUserAsset(response.getData().getGold(), response.getData().getIsVip());
        }
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return local().getVipLiveResult();
    }

    public HttpCall<BaseResponse<ShopListResponse>> getShopList(int type) {
        // type selects the product list and is sent as given.
        return http().api().getShopList("V1", type);
    }

    /** The VIP plans last loaded (never null). */
    public List<ShopProductInfo> getVipHttpResponse() {
        return local().getVipProducts();
    }

    public void saveVipProducts(List<ShopProductInfo> products) {
        // Replaces the locally kept VIP plans that getVipHttpResponse returns.
        local().saveVipProducts(products);
    }

    public HttpCall<BaseResponse<ShopShowResponse>> getShopShow(String version, long uid, String adId) {
        // version, uid and adId are passed through unchanged.
        return http().api().getShopShow(version, uid, adId);
    }

    public HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(String version) {
        return http().api().getFirstDiscount(version);
    }

    public HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(String version) {
        return http().api().postFirstDiscount(version);
    }

    /** Has the backend check a store purchase and credit it. */
    public HttpCall<BaseResponse<UserAssetResponse>> verifyPurchase(String productId, String purchaseToken) {
        Map<String, String> body = new HashMap<>();
        body.put("productId", productId);
        body.put("purchaseToken", purchaseToken);
        // productId and purchaseToken go in one map body. The answer has the same type
        // saveUserAsset takes, so it can be stored through that method.
        return http().api().verifyPurchase("V1", body);
    }

    public HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward() {
        return http().api().getMemberVipReward("V1");
    }

    public HttpCall<BaseResponse<VipDailyRewardResponse>> postVipDailyReward(int type) {
        Map<String, Integer> body = new HashMap<>();
        // type is sent as given in a one-entry body.
        body.put("type", type);
        return http().api().postMemberVipReward("V1", body);
    }

    public int getChargeChatPrice() {
        // Reads straight from the stored config, like getChargeActiveType below.
        return getUserConfig().getChargeChatPrice();
    }

    public int getChargeActiveType() {
        return getUserConfig().getChargeActiveType();
    }

    public boolean isVipSwitchOn(String name) {
        return local().isVipSwitchOn(name);
    }

    public void setVipSwitch(String name, boolean on) {
        // setVipSwitch and setManualVipSwitch are separate local writes under the same name; the
        // local store keeps them apart.
        local().setVipSwitch(name, on);
    }

    public void setManualVipSwitch(String name, boolean on) {
        local().setManualVipSwitch(name, on);
    }

    public int getSelectPosition() {
        return local().getSelectPosition();
    }

    public void setSelectPosition(int position) {
        local().setSelectPosition(position);
    }

    public HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(int page, int size, String uid) {
        // page and size are passed on as given; the uid here is a String.
        return http().api().getMomentsList("V1", page, size, uid);
    }

    public HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(int page, int size) {
        return http().api().getUserMomentsList("V1", page, size);
    }

    public HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(String version, HashMap<String, String> params) {
        return http().api().getMoments(version, params);
    }

    public HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(long id) {
        return http().api().getMomentDetail("V1", id);
    }

    public HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentComments(long id, long lastId) {
        return http().api().getMomentComments("V1", id, lastId);
    }

    public HttpCall<BaseResponse<MomentsCommentsResponse>> getSubComments(long id, long parentId, long lastId) {
        return http().api().getSubComments("V1", id, parentId, lastId);
    }

    public HttpCall<BaseResponse<MomentsLikesResponse>> getMomentLikes(long id) {
        return http().api().getMomentLikes("V1", id);
    }

    public HttpCall<BaseResponse<MomentsListResponse.Moment>> likeMoment(long id, boolean like) {
        // One call covers both directions: like true adds the like, false takes it back. The
        // answer is the updated moment.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("like", like);
        return http().api().likeMoment("V1", body);
    }

    /** parentId 0 for a comment on the moment; replyUid/replyName name the one answered. */
    public HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> postComment(long id, String content, long parentId, long replyUid, String replyName) {
        // All five keys are always put, so a top-level comment still sends parentId 0 along with
        // the reply fields.
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("content", content);
        body.put("parentId", parentId);
        body.put("replyUid", replyUid);
        body.put("replyName", replyName);
        return http().api().postComment("V1", body);
    }

    public HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> deleteComment(long id, long commentId) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("commentId", commentId);
        return http().api().deleteComment("V1", body);
    }

    public HttpCall<BaseResponse<Object>> deleteMoment(long id) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        return http().api().deleteMoment("V1", body);
    }

    public HttpCall<BaseResponse<MomentsListResponse.Moment>> postMoment(String text, List<String> images) {
        // text and images go together in one body, and the answer is the new moment.
        Map<String, Object> body = new HashMap<>();
        body.put("text", text);
        body.put("images", images);
        return http().api().postMoment("V1", body);
    }

    public HttpCall<BaseResponse<Object>> sendFeedExposure(FeedExposureRequest request) {
        return http().api().sendFeedExposure("V1", request);
    }

    public boolean isMomentsPostGuideShowed() {
        return local().isMomentsPostGuideShowed();
    }

    public void setMomentsPostGuideShowed() {
        local().setMomentsPostGuideShowed();
    }

    public void setLatestMomentsTime(long time) {
        local().setLatestMomentsTime(time);
    }

    public List<MomentsListResponseBck.Moment> getMomentsList() {
        // The locally kept moments use the MomentsListResponseBck type that getMoments returns, so
        // its results can be stored without conversion.
        return local().getMomentsList();
    }

    public void setMomentsList(List<MomentsListResponseBck.Moment> list) {
        local().setMomentsList(list);
    }

    /** The price of a call per minute for this user. */
    public int getGenderPrice() {
        UserConfigResponse config = getUserConfig();
        // Without a stored config the price is 0, for example before a login has saved one.
        return config == null ? 0 : config.getCallPrice();
    }

    /** Whether a call asks to confirm its price first. */
    public boolean isVideoCallConfirmPrice() {
        return local().isVideoCallConfirmPrice();
    }

    public HttpCall<BaseResponse<CommodityResponse>> getGiftList() {
        return http().api().getGiftList("V1");
    }

    public HttpCall<BaseResponse<List<GifBean>>> getGifList() {
        return http().api().getGifList("V1");
    }

    /** Pays the gift sent to the user; the answer's balance is kept by the caller. */
    public HttpCall<BaseResponse<UserAssetResponse>> sendGift(long toUid, int giftId) {
        Map<String, Object> body = new HashMap<>();
        // The receiver's uid goes under the key "to" and the gift under "giftId".
        body.put("to", toUid);
        body.put("giftId", giftId);
        return http().api().sendGift("V1", body);
    }

    /** The discover tab index picked once at random, -1 before. */
    public int getDisPageIndex() {
        return local().getDisPageIndex();
    }

    public void setDisPageIndex(int index) {
        local().setDisPageIndex(index);
    }

    public boolean isShowDreamLoverGuide() {
        return local().isShowDreamLoverGuide();
    }

    public void completeShowDreamLoverGuide() {
        local().completeShowDreamLoverGuide();
    }

    public HttpCall<BaseResponse<Integer>> unlockDreamLover(long uid) {
        Map<String, Object> body = new HashMap<>();
        // uid goes in a one-entry body; the Integer answer is handed to the caller as is.
        body.put("uid", uid);
        return http().api().unlockDreamLover("V1", body);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.GetAwardResponse>> getFreeDiamondAward() {
        return http().api().getFreeDiamondAward("V1");
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.AwardResponse>> claimFreeDiamond(boolean isDouble) {
        Map<String, Object> body = new HashMap<>();
        // The flag is sent under the key "double".
        body.put("double", isDouble);
        return http().api().claimFreeDiamond("V1", body);
    }

    /** Reports a user (from: the scene). */
    public HttpCall<BaseResponse<Object>> reportUser(long uid, int from) {
        // One of three reportUser overloads. This one builds its body from uid and from, while the
        // ReportRequest and raw-map overloads pass the caller's body on unchanged.
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("from", from);
        return http().api().reportUser("V1", body);
    }

    public HttpCall<BaseResponse<JsonElement>> randomMatch() {
        // The answer stays a raw JsonElement, so parsing it is left to the caller.
        return http().api().randomMatch("V1");
    }

    public HttpCall<BaseResponse<Object>> randomMatchUnlock() {
        return http().api().randomMatchUnlock("V1");
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.FriendRelationResponse>> getFriend(String version, long uid) {
        return http().api().getFriend(version, uid);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.LiveVideoConfigResponse>> getLiveVideoConfig(String version, String roomId, String uid) {
        return http().api().getLiveVideoConfig(version, roomId, uid);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.EmptyResponse>> reportGuide(String version, com.talrilor.live.data.source.http.request.ReportGuideRequest request) {
        return http().api().reportGuide(version, request);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.EmptyResponse>> reportUser(com.talrilor.live.data.source.http.request.ReportRequest request) {
        return http().api().reportUser("V1", request);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.CommodityResponse>> getMediaCallPrice(String version, int type, long uid, int source) {
        // version, type, uid and source are all forwarded unchanged.
        return http().api().getMediaCallPrice(version, type, uid, source);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MatchPCResponse>> requestMatchTransformPC(String version, com.talrilor.live.data.source.http.request.MatchPCRequest request) {
        return http().api().requestMatchTransformPC(version, request);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MatchPCResponse>> requestSuperTransformFriend(String version, com.talrilor.live.data.source.http.request.MatchPCRequest request) {
        return http().api().requestSuperTransformFriend(version, request);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.PushConfigListResponse>> getPushConfig() {
        return http().api().getPushConfig("V1");
    }

    public HttpCall<BaseResponse<Integer>> getAdRewardCount() {
        return http().api().getAdRewardCount("V1");
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.AdRewardResponse>> postAdReward() {
        return http().api().postAdReward("V1");
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.FairyBoardResponseData>> getFairyBoard(String type) {
        return http().api().getFairyBoard("V1", type);
    }

    public HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.ShopProductInfo>> getPushDiamond() {
        return http().api().getPushDiamond("V1");
    }

    public HttpCall<BaseResponse<UserInfoEntity>> getUserProfile(long uid) {
        return http().api().getUserProfile("V1", uid);
    }

    public boolean isTestUser() {
        // Read from the local store only; no request is made.
        return local().isTestUser();
    }

    public int getVideoCallPurchaseGuideTime() {
        return local().getVideoCallPurchaseGuideTime();
    }

    /** Counts a new history row for the history page's guide (kind 1: a call). */
    public void addHistoryGuide(int kind) {
        local().addHistoryGuide(kind);
    }

    public UserConfigResponse.FriendGuide getLiveFriendGuide() {
        UserConfigResponse config = getUserConfig();
        // Never null: a missing config or a missing guide gives a new FriendGuide with its default
        // values.
        return config == null || config.getFriendGuide() == null ? new UserConfigResponse.FriendGuide() : config.getFriendGuide();
    }

    public void setHasRandomMatch(boolean hasRandomMatch) {
        // Random-match flag and time are local writes only.
        local().setHasRandomMatch(hasRandomMatch);
    }

    public void setLastRandomMatchTime(long time) {
        local().setLastRandomMatchTime(time);
    }

    public HttpCall<BaseResponse<NewFeedUserResponse>> getCardUsers(Map<String, String> params) {
        // The caller's parameter map goes out as the query unchanged.
        return http().api().getCardUsers("V1", params);
    }

    public HttpCall<BaseResponse<Object>> reportUser(Map<String, Object> body) {
        return http().api().reportUser("V1", body);
    }

    public boolean isAutoUnlockHeartbeatUser() {
        // A local setting; nothing is sent when it changes.
        return local().isAutoUnlockHeartbeatUser();
    }

    public void setAutoUnlockHeartbeatUser(boolean autoUnlock) {
        local().setAutoUnlockHeartbeatUser(autoUnlock);
    }

    /** Whether today's friend requests from heart sessions' hellos reached the config's daily limit. */
    public boolean isHeartAddFriendLimit() {
        int limit = getUserConfig().getHeartAddFriendLimit();
        // A limit of 0 or less means no limit. With a limit of 3, a stored count of 3 counts as
        // reached and a count of 2 does not.
        return limit > 0 && local().getHeartAddFriendCount() >= limit;
    }

    public void addHeartAddFriendCount() {
        // The local count this raises is the one isHeartAddFriendLimit compares against the limit.
        local().addHeartAddFriendCount();
    }
}
