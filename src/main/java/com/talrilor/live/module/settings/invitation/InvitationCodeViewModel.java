/*
 * Sends an invitation code through DataRepository.bindInvitationCode and reports the outcome as a
 * single Boolean in result, which InvitationCodeActivity observes.
 */
package com.talrilor.live.module.settings.invitation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Binds the inviting friend's code to this account. */
public class InvitationCodeViewModel extends CommonViewModel<DataRepository> {

    /** true once the server took the code, false when it refused it or the call failed. */
    public final MutableLiveData<Boolean> result = new MutableLiveData<>();

    public InvitationCodeViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void submit(String code) {
        // The call is tied to this ViewModel with bindUntilDestroy before enqueue. Both callback
        // paths set result, so each callback that runs gives the screen an answer.
        mModel.bindInvitationCode(code).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                // A response arriving is not enough: isSuccess() decides, so a refusal from the
                // server yields false.
                result.setValue(response.isSuccess());
            }

            @Override
            public void onError(HttpCall<BaseResponse<Object>> call, HttpError error) {
                // The base error handling runs first, then false is published so the screen
                // re-enables its button.
                super.onError(call, error);
                result.setValue(false);
            }
        });
    }
}
