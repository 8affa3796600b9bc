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

    /**
     * Sends a friend request to the user (charge 1: the paid request) or accepts the user's
     * (agree 1). The answer goes out as an AddFriendResultEvent and is kept as the friend status;
     * a paid request that went through has the balance fetched again.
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
                if (ok && charge == 1) {
                    EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                }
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

    /** Reports the feed items the user saw; nothing waits for the answer. */
    public void sendFeedExposure(FeedExposureRequest request) {
        mModel.sendFeedExposure(request).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
            }
        });
    }

    /**
     * Unlocks a dream-lover host. The answer (the free unlocks used) is kept, then goes out as an
     * UnLockedDreamLoverEvent; a refusal for want of free unlocks as an UnlockDreamLoverLimitEvent.
     */
    public void unlockDreamLover(long uid) {
        mModel.unlockDreamLover(uid).enqueue(new HttpCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Integer>> call, BaseResponse<Integer> response) {
                if (response.isSuccess() && response.getData() != null) {
                    unnamed.DreamLoverUnlockStore.get().setDreamLoverUnlockCount(response.getData());
                    EventBusManager.getDefault().send(new com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent(true, uid), com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent.class);
                } else if (response.getCode() == 20010) {
                    unnamed.DreamLoverUnlockStore.get().setDreamLoverUnlockCount(3);
                    EventBusManager.getDefault().send(new com.talrilor.live.data.eventbus.UnlockDreamLoverLimitEvent(uid), com.talrilor.live.data.eventbus.UnlockDreamLoverLimitEvent.class);
                } else {
                    EventBusManager.getDefault().send(new com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent(false, uid), com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent.class);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<Integer>> call, HttpError error) {
                EventBusManager.getDefault().send(new com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent(false, uid), com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent.class);
            }
        });
    }

    private com.talrilor.live.data.im.listener.FriendRequestListener friendRequestListener;
    private com.talrilor.live.data.im.listener.FriendAgreeListener friendAgreeListener;
    /** Missed media calls per user, shown until the user calls them. */
    private final java.util.Map<Long, Integer> mediaCallCounts = new HashMap<>();
    private final unnamed.MessageHandler friendMessageHandler = new unnamed.MessageHandler() {
        @Override
        public void onMessagesReceived(java.util.List<com.android.im.model.newmsg.IMMessage> list) {
            for (com.android.im.model.newmsg.IMMessage m : list) {
                if (m.direction != com.android.im.model.message.ChatDirection.RECV) {
                    continue;
                }
                if (m.msgType == com.android.im.model.message.ChatType.ADD_FRIEND && friendRequestListener != null) {
                    friendRequestListener.onFriendRequest(m, 1);
                } else if (m.msgType == com.android.im.model.message.ChatType.AGREE_FRIEND_REQUEST && friendAgreeListener != null) {
                    friendAgreeListener.onFriendAgree(m);
                }
            }
        }

        @Override
        public void onMessageStatusChanged(String msgId, com.android.im.model.message.ChatStatus status, boolean needAdjustInputMode) {
        }
    };

    /** The screen told of incoming friend requests (null for none). */
    public void setFriendRequestListener(com.talrilor.live.data.im.listener.FriendRequestListener listener) {
        friendRequestListener = listener;
        watchFriendMessages();
    }

    /** The screen told when a peer agrees to a request (null for none). */
    public void setFriendAgreeListener(com.talrilor.live.data.im.listener.FriendAgreeListener listener) {
        friendAgreeListener = listener;
        watchFriendMessages();
    }

    private void watchFriendMessages() {
        if (friendRequestListener != null || friendAgreeListener != null) {
            unnamed.IMManager.getInstance().addMessageHandler(friendMessageHandler);
        } else {
            unnamed.IMManager.getInstance().removeMessageHandler(friendMessageHandler);
        }
    }

    public void clearMediaCallCount(long uid) {
        mediaCallCounts.remove(uid);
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
