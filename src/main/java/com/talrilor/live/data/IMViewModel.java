package com.talrilor.live.data;

import unnamed.EventBusManager;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.common.architecture.http.exception.HttpError;
import com.android.im.model.IMUser;
import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.source.http.request.PushSettingRequest;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;

import unnamed.HttpCall;
import unnamed.HttpCallback;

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

    // Shop and pay area.
    /** Adds the user as a friend (paid from the balance); the answer comes as AddFriendResultEvent. */
    public void addFriend(IMUser user, int type, int source) {
        long uid = user.getUid();
        mModel.addFriend(uid, type, source).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                boolean success = response.isSuccess();
                EventBusManager.getDefault().send(new AddFriendResultEvent(uid, success, success ? 1 : 0), AddFriendResultEvent.class);
            }

            @Override
            public void onError(HttpCall<BaseResponse<Object>> call, HttpError error) {
                super.onError(call, error);
                EventBusManager.getDefault().send(new AddFriendResultEvent(uid, false, 0), AddFriendResultEvent.class);
            }
        });
    }
}
