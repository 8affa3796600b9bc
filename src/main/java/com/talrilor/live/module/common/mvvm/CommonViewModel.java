package com.talrilor.live.module.common.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/** A view model of the app, with the signed-in user's data at hand. */
public class CommonViewModel<M> extends BaseViewModel<M> {

    public CommonViewModel(@NonNull Application application) {
        super(application);
    }

    public CommonViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public UserConfigResponse getUserConfig() {
        return LocalDataSourceImpl.getInstance().getUserConfig();
    }

    /** The signed-in user, or null before sign-in. */
    public UserInfoEntity getUserInfo() {
        return LocalDataSourceImpl.getInstance().getUserInfo();
    }

    /** Whether the signed-in user is a VIP. */
    public boolean isVipUser() {
        UserInfoEntity user = getUserInfo();
        return user != null && user.getIsVip() == 1;
    }

    /** The signed-in user's gold, 0 before sign-in. */
    /** The diamond balance. */
    public int getGold() {
        return LocalDataSourceImpl.getInstance().getUserAsset();
    }

    /** Whether this is a test account (shows debug controls). */
    public boolean isTestUser() {
        UserInfoEntity user = getUserInfo();
        return LocalDataSourceImpl.getInstance().isTestUser();
    }
}
