/*
 * Sends the chosen interest ids to the server as a user-info update and reports the outcome
 * through saveResult. saveInterests builds an UpdateUserInfoRequest that sets only the interests
 * and ties the call to this view model with bindUntilDestroy. On a successful reply it stores the
 * returned user through the repository and then posts true. A refused reply, empty data and a
 * network error all go through one onError path, which shows a toast and posts false.
 */
package com.talrilor.live.module.profile.edit.interest;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.UpdateUserInfoRequest;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/** Saves the user's interests; the saved user reaches the other pages through its live data. */
public class InterestEditViewModel extends CommonViewModel<DataRepository> {

    /** True once the interests are saved. */
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public InterestEditViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void saveInterests(List<Integer> ids) {
        mModel.updateUserInfo(new UpdateUserInfoRequest.Builder().setInterests(ids).build()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                        // Success needs both the server's flag and a body; a success flag with
                        // null data counts as a failure, because saveUserInfo needs the returned
                        // user.
                        if (response.isSuccess() && response.getData() != null) {
                            // Stored before saveResult fires, so the activity finishes only after
                            // the new user has been saved.
                            mModel.saveUserInfo(response.getData());
                            saveResult.setValue(true);
                        } else {
                            // Sends the server's message into the same path as a network error;
                            // the message itself is not shown, only the fixed failure toast.
                            onError(call, new HttpError(response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                        ToastUtils.showShort(getApplication(), R.string.profile_update_failed);
                        saveResult.setValue(false);
                    }
                });
    }
}
