/*
 * Backs the settings screen. The blur and snack-bar switches read and write straight through the
 * repository, and the invitation row follows the user config. Server actions report through the
 * LiveData in UIChangeObservable. onCreate fetches the push settings once and posts them only on a
 * successful, non-empty reply. logout and destroyUser share sessionEnd, which clears the stored
 * login only on success and posts true or false to that action's own event on both the success and
 * error paths, so the screen hears back even after a network error.
 */
package com.talrilor.live.module.settings;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.PushSettingResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Settings: the local switches, the push switches from the server, log out and delete account. */
public class SettingsViewModel extends CommonViewModel<DataRepository> {

    public final UIChangeObservable uiChangeObservable = new UIChangeObservable();

    /**
     * Groups the events the screen observes; each one carries the outcome of a single request.
     */
    public static class UIChangeObservable {
        public final MutableLiveData<Boolean> logoutEvent = new MutableLiveData<>();
        public final MutableLiveData<Boolean> destroyUserEvent = new MutableLiveData<>();
        public final MutableLiveData<PushSettingResponse> pushSettingEvent = new MutableLiveData<>();
    }

    public SettingsViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to this view model's lifetime; a failed or empty reply leaves pushSettingEvent
        // unset.
        mModel.getPushSetting().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<PushSettingResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<PushSettingResponse>> call, BaseResponse<PushSettingResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    uiChangeObservable.pushSettingEvent.setValue(response.getData());
                }
            }
        });
    }

    /** The device sign-in needs no third-party SDK, so there is nothing to set up. */
    public void initSdkLogin(Activity activity, Object listener) {
    }

    public boolean isBlurEffect() {
        return mModel.isBlurEffect();
    }

    public void setBlurEffect(boolean enable) {
        mModel.setBlurEffect(enable);
    }

    public boolean isSnackBarEnable() {
        return mModel.isSnackBarEnable();
    }

    public void setSnackBarEnable(boolean enable) {
        mModel.setSnackBarEnable(enable);
    }

    public boolean isShowInvitationLayout() {
        // Only a config value of exactly 1 shows the row; any other value hides it.
        return getUserConfig().getInvitationSwitch() == 1;
    }

    public void logout() {
        mModel.logout().bindUntilDestroy(this).enqueue(sessionEnd(uiChangeObservable.logoutEvent));
    }

    public void destroyUser() {
        mModel.destroyUser().bindUntilDestroy(this).enqueue(sessionEnd(uiChangeObservable.destroyUserEvent));
    }

    /** On success the device forgets the session; the event tells the screen either way. */
    private HttpCallback<BaseResponse<Object>> sessionEnd(MutableLiveData<Boolean> event) {
        return new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                if (response.isSuccess()) {
                    // Cleared before the event fires, so an observer reacting to true finds the
                    // login already gone.
                    mModel.clearLogin();
                }
                event.setValue(response.isSuccess());
            }

            @Override
            public void onError(HttpCall<BaseResponse<Object>> call, HttpError error) {
                // Keeps the base error handling, then posts false so the screen learns the request
                // failed.
                super.onError(call, error);
                event.setValue(false);
            }
        };
    }
}
