package com.talrilor.live.data.source.http;

import com.common.architecture.http.base.BaseResponse;
import com.google.gson.JsonElement;
import com.talrilor.live.data.db.entity.IMVipPush;
import com.talrilor.live.data.source.http.request.DeviceLoginRequest;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.AwardResponse;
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
import com.talrilor.live.data.source.http.response.PostVipDailyRewardResponse;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.ShopListResponse;
import com.talrilor.live.data.source.http.response.ShopShowResponse;
import com.talrilor.live.data.source.http.response.UploadResponse;
import com.talrilor.live.data.source.http.response.UserAssetResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipDailyRewardResponse;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.module.im.widget.input.gif.GifBean;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import unnamed.HttpCall;

import java.util.List;
import java.util.Map;

/** The backend's calls. The first path segment is the API version ("V1", "V3"). */
public interface ApiService {

    @POST("{version}/user/login/device")
    HttpCall<BaseResponse<LoginResponse>> loginByDevice(@Path("version") String version, @Body DeviceLoginRequest request);

    @GET("{version}/user/info")
    HttpCall<BaseResponse<UserInfoEntity>> getUserInfo(@Path("version") String version);

    @GET("{version}/user/config")
    HttpCall<BaseResponse<UserConfigResponse>> getUserConfig(@Path("version") String version);

    /** The promotion banners of all screens, each with its location. */
    @GET("{version}/banner/list")
    HttpCall<BaseResponse<BannerResponse>> getBannerList(@Path("version") String version);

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
    // Official notices' claims.

    @PUT("{version}/user/award")
    HttpCall<BaseResponse<AwardResponse>> putAward(@Path("version") String version, @Body RequestBody body);

    @GET("{version}/vip/daily/reward")
    HttpCall<BaseResponse<IMVipPush>> getVipDailyReward(@Path("version") String version, @Query("msgId") String msgId);

    @POST("{version}/vip/daily/reward")
    HttpCall<BaseResponse<PostVipDailyRewardResponse>> postVipDailyReward(@Path("version") String version, @Body Map<String, Object> body);

    @POST("{version}/friend/add")
    HttpCall<BaseResponse<Integer>> addFriend(@Path("version") String version, @Body Map<String, Object> body);

    /** The user's friends, in the order they were added. */
    @GET("{version}/friend/list")
    HttpCall<BaseResponse<List<UserInfoEntity>>> getFriendList(@Path("version") String version);
    // Uploads, photos, VIP status and moment messages.

    /** Stores the file (the body) under its name; answers the URL it can be read at. */
    @POST("{version}/upload/image")
    HttpCall<BaseResponse<UploadResponse>> uploadImage(@Path("version") String version, @Query("name") String name, @Body RequestBody file);

    /** Adds a photo {url}; answers the user. */
    @POST("{version}/user/photo/add")
    HttpCall<BaseResponse<UserInfoEntity>> addPhoto(@Path("version") String version, @Body Map<String, Object> body);

    /** Replaces a photo's picture {id, url}; answers the user. */
    @POST("{version}/user/photo/update")
    HttpCall<BaseResponse<UserInfoEntity>> updatePhoto(@Path("version") String version, @Body Map<String, Object> body);

    /** Deletes a photo {id}; answers the user. */
    @POST("{version}/user/photo/delete")
    HttpCall<BaseResponse<UserInfoEntity>> deletePhoto(@Path("version") String version, @Body Map<String, Object> body);

    /** Orders the photos as the ids list them {ids}; answers the user. */
    @POST("{version}/user/photo/order")
    HttpCall<BaseResponse<UserInfoEntity>> savePhotoOrder(@Path("version") String version, @Body Map<String, Object> body);

    @GET("{version}/vip/status")
    HttpCall<BaseResponse<VipStatusResponse>> getVipStatus(@Path("version") String version);

    /** The number of unread moment messages (likes and comments on the user's moments). */
    @GET("{version}/moments/message/count")
    HttpCall<BaseResponse<Long>> getMomentsMessageCount(@Path("version") String version);

    @POST("{version}/moments/message/delete")
    HttpCall<BaseResponse<Long>> deleteMomentsMessages(@Path("version") String version);

    /** The likes and comments others left on the user's moments, newest first. */
    @GET("{version}/moments/message/list")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MomentMessagesResponse>> getMomentMessages(@Path("version") String version);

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

    @GET("{version}/vip/member/reward")
    HttpCall<BaseResponse<VipDailyRewardResponse>> getMemberVipReward(@Path("version") String version);

    @POST("{version}/vip/member/reward")
    HttpCall<BaseResponse<VipDailyRewardResponse>> postMemberVipReward(@Path("version") String version, @Body Map<String, Integer> body);

    /** A user's moments (uid "" for the signed-in user's own), newest first. */
    @GET("{version}/moments/list")
    HttpCall<BaseResponse<MomentsListResponse>> getMomentsList(@Path("version") String version, @Query("page") int page, @Query("size") int size, @Query("uid") String uid);

    /** The moments feed, newest first. */
    @GET("{version}/moments/feed")
    HttpCall<BaseResponse<MomentsListResponse>> getUserMomentsList(@Path("version") String version, @Query("page") int page, @Query("size") int size);

    @GET("{version}/moments/legacy")
    HttpCall<BaseResponse<MomentsListResponseBck>> getMoments(@Path("version") String version, @QueryMap Map<String, String> params);

    @GET("{version}/moments/detail")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> getMomentDetail(@Path("version") String version, @Query("id") long id);

    /** Top-level comments after the cursor (0 for the first page). */
    @GET("{version}/moments/comments")
    HttpCall<BaseResponse<MomentsCommentsResponse>> getMomentComments(@Path("version") String version, @Query("id") long id, @Query("lastId") long lastId);

    /** Replies under a comment after the cursor. */
    @GET("{version}/moments/subcomments")
    HttpCall<BaseResponse<MomentsCommentsResponse>> getSubComments(@Path("version") String version, @Query("id") long id, @Query("parentId") long parentId, @Query("lastId") long lastId);

    @GET("{version}/moments/likes")
    HttpCall<BaseResponse<MomentsLikesResponse>> getMomentLikes(@Path("version") String version, @Query("id") long id);

    /** Like (like true) or unlike; answers the moment with its new count. */
    @POST("{version}/moments/like")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> likeMoment(@Path("version") String version, @Body Map<String, Object> body);

    /** Adds a comment or reply; answers it and the moment's new comment count. */
    @POST("{version}/moments/comment")
    HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> postComment(@Path("version") String version, @Body Map<String, Object> body);

    @POST("{version}/moments/comment/delete")
    HttpCall<BaseResponse<MomentsCommentsResponse.CommentResult>> deleteComment(@Path("version") String version, @Body Map<String, Object> body);

    @POST("{version}/moments/delete")
    HttpCall<BaseResponse<Object>> deleteMoment(@Path("version") String version, @Body Map<String, Object> body);

    @POST("{version}/moments/post")
    HttpCall<BaseResponse<MomentsListResponse.Moment>> postMoment(@Path("version") String version, @Body Map<String, Object> body);

    @POST("{version}/moments/exposure")
    HttpCall<BaseResponse<Object>> sendFeedExposure(@Path("version") String version, @Body FeedExposureRequest request);

    /** The gifts of the chat's gift panel. */
    @GET("{version}/gift/list")
    HttpCall<BaseResponse<CommodityResponse>> getGiftList(@Path("version") String version);

    /** The GIFs of the GIF picker. */
    @GET("{version}/gif/list")
    HttpCall<BaseResponse<List<GifBean>>> getGifList(@Path("version") String version);

    /** Pays a gift (body: to, giftId); answers the new balance, or code 20000 when the gold is short. */
    @POST("{version}/gift/send")
    HttpCall<BaseResponse<UserAssetResponse>> sendGift(@Path("version") String version, @Body Map<String, Object> body);

    /** Unlocks a dream-lover host (a free unlock or VIP); answers the free unlocks used. 20010: none left. */
    @POST("{version}/dreamlover/unlock")
    HttpCall<BaseResponse<Integer>> unlockDreamLover(@Path("version") String version, @Body Map<String, Object> body);

    /** Today's free-diamond award, or no data when there is none. */
    @GET("{version}/award/free")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.GetAwardResponse>> getFreeDiamondAward(@Path("version") String version);

    /** Claims today's free diamonds (double: after a reward ad). 20006 claimed, 20005 ad claims used up. */
    @POST("{version}/award/free")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.AwardResponse>> claimFreeDiamond(@Path("version") String version, @Body Map<String, Object> body);

    /** The diamond reward videos the user may still watch today. */
    @GET("{version}/ad/reward")
    HttpCall<BaseResponse<Integer>> getAdRewardCount(@Path("version") String version);

    /** Claims a watched diamond reward video: its diamonds and the videos left. 20005: none left today. */
    @POST("{version}/ad/reward")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.AdRewardResponse>> postAdReward(@Path("version") String version);

    @POST("{version}/user/report")
    HttpCall<BaseResponse<Object>> reportUser(@Path("version") String version, @Body Map<String, Object> body);

    /** A random video match: the matched host, 20000 without gold, 40005 with the match limit. */
    @POST("{version}/random/match")
    HttpCall<BaseResponse<JsonElement>> randomMatch(@Path("version") String version);

    /** Opens the random match limit for gold: 20000 when the gold is short. */
    @POST("{version}/random/unlock")
    HttpCall<BaseResponse<Object>> randomMatchUnlock(@Path("version") String version);

    @GET("{version}/friend/relation")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.FriendRelationResponse>> getFriend(@Path("version") String version, @Query("uid") long uid);

    @GET("{version}/live/video/config")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.LiveVideoConfigResponse>> getLiveVideoConfig(@Path("version") String version, @Query("roomId") String roomId, @Query("uid") String uid);

    @POST("{version}/live/report/guide")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.EmptyResponse>> reportGuide(@Path("version") String version, @Body com.talrilor.live.data.source.http.request.ReportGuideRequest request);

    @POST("{version}/report/user")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.EmptyResponse>> reportUser(@Path("version") String version, @Body com.talrilor.live.data.source.http.request.ReportRequest request);

    @GET("{version}/call/price")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.CommodityResponse>> getMediaCallPrice(@Path("version") String version, @Query("type") int type, @Query("uid") long uid, @Query("source") int source);

    @POST("{version}/call/match/pc")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MatchPCResponse>> requestMatchTransformPC(@Path("version") String version, @Body com.talrilor.live.data.source.http.request.MatchPCRequest request);

    @POST("{version}/call/super/friend")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.MatchPCResponse>> requestSuperTransformFriend(@Path("version") String version, @Body com.talrilor.live.data.source.http.request.MatchPCRequest request);

    @GET("{version}/push/config")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.PushConfigListResponse>> getPushConfig(@Path("version") String version);

    @GET("{version}/push/fairy")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.FairyBoardResponseData>> getFairyBoard(@Path("version") String version, @Query("type") String type);

    @GET("{version}/push/diamond")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.ShopProductInfo>> getPushDiamond(@Path("version") String version);

    @GET("{version}/user/profile")
    HttpCall<BaseResponse<com.talrilor.live.data.source.http.response.UserInfoEntity>> getUserProfile(@Path("version") String version, @Query("uid") long uid);

    /** A page of recommended hosts for the card feed (type 3: recommended). */
    @GET("{version}/feed/card")
    HttpCall<BaseResponse<NewFeedUserResponse>> getCardUsers(@Path("version") String version, @QueryMap Map<String, String> params);
}
