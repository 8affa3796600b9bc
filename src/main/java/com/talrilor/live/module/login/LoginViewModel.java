/*
 * Sends the device sign-in request and turns its reply into signedIn: true after the returned
 * login is saved, false for a failed reply, missing data or a network error.
 */
package com.talrilor.live.module.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.LoginResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Signs this device in through the backend and keeps the session. */
public class LoginViewModel extends CommonViewModel<DataRepository> {

    /** true once signed in; false when the sign-in failed. */
    public final MutableLiveData<Boolean> signedIn = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void signIn() {
        mModel.loginByDevice().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<LoginResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<LoginResponse>> call, BaseResponse<LoginResponse> response) {
                // A success code without data counts as a failure, so saveLogin is never handed
                // null.
                if (response.isSuccess() && response.getData() != null) {
                    // Saved before signedIn becomes true, so the screen opened on that value finds
                    // the session already kept.
                    mModel.saveLogin(response.getData());
                    signedIn.setValue(true);
                } else {
                    signedIn.setValue(false);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<LoginResponse>> call, HttpError error) {
                // The base callback runs first, then the screen gets false and re-enables its
                // button.
                super.onError(call, error);
                signedIn.setValue(false);
            }
        });
    }
}
