package com.talrilor.live.data.source.http;

import retrofit2.http.Query;
import com.talrilor.live.data.source.http.response.VipDailyRewardResponse;
import com.talrilor.live.data.source.http.response.UserAssetResponse;
import com.talrilor.live.data.source.http.response.PostFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.GetFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.ShopShowResponse;
import com.talrilor.live.data.source.http.response.ShopListResponse;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.source.http.request.DeviceLoginRequest;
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

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import unnamed.HttpCall;

/** The backend's calls. The first path segment is the API version ("V1", "V3"). */
public interface ApiService {

    @POST("{version}/user/login/device")
    HttpCall<BaseResponse<LoginResponse>> loginByDevice(@Path("version") String version, @Body DeviceLoginRequest request);

    @GET("{version}/user/info")
    HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(@Path("version") String version);

    @GET("{version}/user/config")
    HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(@Path("version") String version);

    @POST("{version}/user/update")
    HttpCall<BaseResponse<UserInfoEntity>> updateUserInfo(@Path("version") String version, @Body UpdateUserInfoRequest request);

    @GET("{version}/user/push/setting")
    HttpCall<BaseResponse<PushSettingResponse>> getPushSetting(@Path("version") String version);

    @POST("{version}/user/push/setting")
    HttpCall<BaseResponse<PushSettingResponse>> savePushSetting(@Path("version") String version, @Body PushSettingRequest request);

    @POST("{version}/user/logout")
    HttpCall<BaseResponse<Object>> logout(@Path("version") String version);

    @POST("{version}/user/destroy")
    HttpCall<BaseResponse<Object>> destroyUser(@Path("version") String version);

    @POST("{version}/heart/match")
    HttpCall<BaseResponse<HeartMatchData>> heatMatch(@Path("version") String version, @Body Map<String, String> params);

    @GET("{version}/heart/count")
    HttpCall<BaseResponse<HeartMatchCountResponse>> getHeartMatchCount(@Path("version") String version);

    @POST("{version}/heart/unlock")
    HttpCall<BaseResponse<Void>> heatMatchUnlock(@Path("version") String version, @Body HeartbeatUnlockRequest request);

    @GET("{version}/dreamlover/list")
    HttpCall<BaseResponse<DreamLoverResponseData>> getDreamLover(@Path("version") String version, @QueryMap Map<String, String> params);

    @POST("{version}/user/invitation")
    HttpCall<BaseResponse<Object>> bindInvitationCode(@Path("version") String version, @Body Map<String, String> body);

    // Shop, pay and VIP area.
    @GET("{version}/shop/list")
    HttpCall<BaseResponse<ShopListResponse>> getShopList(@Path("version") String version, @Query("type") int type);

    @GET("{version}/shop/show")
    HttpCall<BaseResponse<ShopShowResponse>> getShopShow(@Path("version") String version, @Query("uid") long uid, @Query("adId") String adId);

    @GET("{version}/shop/first/discount")
    HttpCall<BaseResponse<GetFirstDiscountResponse>> getFirstDiscount(@Path("version") String version);

    @POST("{version}/shop/first/discount")
    HttpCall<BaseResponse<PostFirstDiscountResponse>> postFirstDiscount(@Path("version") String version);

    @GET("{version}/user/asset")
    HttpCall<BaseResponse<UserAssetResponse>> getUserAsset(@Path("version") String version);

    @POST("{version}/pay/verify")
    HttpCall<BaseResponse<UserAssetResponse>> verifyPurchase(@Path("version") String version, @Body Map<String, String> body);

    @GET("{version}/vip/daily/reward")
    HttpCall<BaseResponse<VipDailyRewardResponse>> getVipDailyReward(@Path("version") String version);

    @POST("{version}/vip/daily/reward")
    HttpCall<BaseResponse<VipDailyRewardResponse>> postVipDailyReward(@Path("version") String version, @Body Map<String, Integer> body);

    @POST("{version}/friend/add")
    HttpCall<BaseResponse<Object>> addFriend(@Path("version") String version, @Body Map<String, Long> body);
}
