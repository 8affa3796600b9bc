package com.talrilor.live.data;

import android.app.Application;

import androidx.annotation.NonNull;
import com.android.im.IMClient;

import com.android.im.model.IMUser;
import com.cloud.im.proto.PbFrame;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.im.listener.FriendRequestListener;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import unnamed.ContactRepository;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The app-wide view model of friend, unlock, push and IM actions (VideoChatApp's provider). */
public class IMViewModel extends BaseViewModel<DataRepository> {

    public IMViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** Sends the push switches; the answer is not needed. */
    public void savePushSetting(PushSettingRequest request) {
        mModel.savePushSetting(request).enqueue(new HttpCallback<BaseResponse<PushSettingResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<PushSettingResponse>> call, BaseResponse<PushSettingResponse> response) {
            }
        });
    }

    /** Sends a profile change that is already saved on the device. */
    public void updateUserInfo(UpdateUserInfoRequest request) {
        mModel.updateUserInfo(request).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
            }
        });
    }

    // ---- message area ----

    /**
     * Sends a friend request to the user (charge 1: the paid request) or accepts the user's
     * (agree 1). The answer goes out as an AddFriendResultEvent and is kept as the friend status.
     */
    public void addFriend(IMUser user, int charge, int agree) {
        Map<String, Object> body = new HashMap<>();
        body.put("uid", user.getUid());
        body.put("charge", charge);
        body.put("agree", agree);
        mModel.addFriend(body).enqueue(new HttpCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Integer>> call, BaseResponse<Integer> response) {
                boolean ok = response.isOk() && response.getData() != null;
                int status = ok ? response.getData() : ContactRepository.getInstance().getFriendStatus(user.getUid());
                ContactRepository.getInstance().setFriendStatus(user.getUid(), status);
                EventBusManager.getDefault().send(new AddFriendResultEvent(user.getUid(), ok, status), AddFriendResultEvent.class);
            }

            @Override
            public void onError(HttpCall<BaseResponse<Integer>> call, HttpError error) {
                int status = ContactRepository.getInstance().getFriendStatus(user.getUid());
                EventBusManager.getDefault().send(new AddFriendResultEvent(user.getUid(), false, status), AddFriendResultEvent.class);
            }
        });
    }

    /** Stops the incoming-call ring; the ring is the video-call screens', none plays without them. */
    public void stopRing() {
    }

    // --- moments area ---

    /** Reports the feed items the user saw; nothing waits for the answer. */
    public void sendFeedExposure(FeedExposureRequest request) {
        mModel.sendFeedExposure(request).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
            }
        });
    }

    // ---- heart match area ----

    private FriendRequestListener friendRequestListener;

    /** The match screen that hears friend requests while it shows; null when it leaves. */
    public void setFriendRequestListener(FriendRequestListener listener) {
        friendRequestListener = listener;
    }

    /** Tells the matched host over IM how the heart match went (like: 0 or 1 one side, 2 both). */
    public void sendHeartMatchLike(IMUser user, int like) {
        IMClient client = IMClient.get();
        if (client.getUser() == null) {
            return;
        }
        PbFrame.Frame frame = new PbFrame.Frame(PbFrame.Cmd.HEART_MATCH_LIKE, client.getUser().getUid(), user.getUid(), UUID.randomUUID().toString());
        frame.source = like;
        client.sendFrame(frame);
    }
}
