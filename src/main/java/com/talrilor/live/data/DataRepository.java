package com.talrilor.live.data;

import java.util.List;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.MomentsLikesResponse;
import com.talrilor.live.data.source.http.response.MomentsCommentsResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponseBck;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.source.http.HttpDataSourceImpl;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.HeartMatchCountResponse;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.LoginResponse;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCall;

/** The view models' model: the backend's calls and the device's cache behind one face. */
public class DataRepository {

    private static final DataRepository INSTANCE = new DataRepository();

    private DataRepository() {
    }

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    /** The backend as the server setting now names it. */
    private static HttpDataSourceImpl http() {
        return HttpDataSourceImpl.getInstance();
    }

    private static LocalDataSourceImpl local() {
        return LocalDataSourceImpl.getInstance();
    }

    public HttpCall<BaseResponse<LoginResponse>> loginByDevice() {
        return http().loginByDevice("V1", local().getDeviceId());
    }

    public HttpCall<BaseResponse<UserInfoEntity>> fetchUserInfo() {
        return http().getUserInfo("V1");
    }

    public HttpCall<BaseResponse<UserConfigResponse>> fetchUserConfig() {
        return http().getUserConfig("V1");
    }

    /** Keeps a signed-in session: token, user and config. */
    public void saveLogin(LoginResponse login) {
        local().saveToken(login.getToken());
        local().saveUserInfo(login.getUserInfo());
        local().saveUserConfig(login.getUserConfig());
    }

    public UserInfoEntity getUserInfo() {
        return local().getUserInfo();
    }

    public void saveUserInfo(UserInfoEntity info) {
        local().saveUserInfo(info);
    }

    public UserConfigResponse getUserConfig() {
        return local().getUserConfig();
    }

    public HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(UpdateUserInfoRequest request) {
        return http().updateUserInfo("V1", request);
    }

    public HttpCall<BaseResponse<PushSettingResponse>> getPushSetting() {
        return http().getPushSetting("V1");
    }

    public HttpCall<BaseResponse<PushSettingResponse>> savePushSetting(PushSettingRequest request) {
        return http().savePushSetting("V1", request);
    }

    public HttpCall<BaseResponse<Object>> logout() {
        return http().logout("V1");
    }

    public HttpCall<BaseResponse<Object>> destroyUser() {
        return http().destroyUser("V1");
    }

    /** Forgets the signed-in session on this device. */
    public void clearLogin() {
        local().clearLogin();
    }

    public boolean isBlurEffect() {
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
        body.put("code", code);
        return http().api().bindInvitationCode("V1", body);
    }

    // --- moments area ---

    public HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(int page, int size, String uid) {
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
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("like", like);
        return http().api().likeMoment("V1", body);
    }

    /** parentId 0 for a comment on the moment; replyUid/replyName name the one answered. */
    public HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> postComment(long id, String content, long parentId, long replyUid, String replyName) {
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
        return local().getMomentsList();
    }

    public void setMomentsList(List<MomentsListResponseBck.Moment> list) {
        local().setMomentsList(list);
    }

    /** The main page's selected tab. */
    public int getSelectPosition() {
        return local().getSelectPosition();
    }

    /** The signed-in user's gold. */
    public int getUserAsset() {
        UserInfoEntity user = getUserInfo();
        return user == null ? 0 : user.getGold();
    }

    /** The price of a call per minute for this user. */
    public int getGenderPrice() {
        UserConfigResponse config = getUserConfig();
        return config == null ? 0 : config.getCallPrice();
    }

    /** Whether a call asks to confirm its price first. */
    public boolean isVideoCallConfirmPrice() {
        return local().isVideoCallConfirmPrice();
    }
}
