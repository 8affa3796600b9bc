package com.talrilor.live.data;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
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

    // --- moments area ---

    /** Reports the feed items the user saw; nothing waits for the answer. */
    public void sendFeedExposure(FeedExposureRequest request) {
        mModel.sendFeedExposure(request).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
            }
        });
    }
}
