package com.talrilor.live.data;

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
import unnamed.IMManager;
import com.talrilor.live.data.source.http.response.UploadResponse;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.io.File;
import java.util.List;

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
        IMManager.getInstance().login(login.getUserInfo());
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

    /** Forgets the signed-in session on this device and leaves IM. */
    public void clearLogin() {
        local().clearLogin();
        IMManager.getInstance().logout();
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

    // ---- message area ----

    /** Friend request or acceptance; the answer is the new friend status. */
    public HttpCall<BaseResponse<Integer>> addFriend(Map<String, Object> body) {
        return http().api().addFriend("V1", body);
    }

    // Profile area: uploads, photos, VIP status, moment messages and local profile settings.

    /** Uploads the file; the answer holds its new URL. */
    public HttpCall<BaseResponse<UploadResponse>> uploadImage(File file) {
        return http().api().uploadImage("V1", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    public HttpCall<BaseResponse<UserInfoEntity>> addPhoto(String url) {
        Map<String, Object> body = new HashMap<>();
        body.put("url", url);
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

    /** Whether the avatar rules were shown once already. */
    public boolean isAvatarTipsShown() {
        return local().isAvatarTipsShown();
    }

    public void setAvatarTipsShown() {
        local().setAvatarTipsShown();
    }
}
