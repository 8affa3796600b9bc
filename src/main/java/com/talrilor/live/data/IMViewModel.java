package com.talrilor.live.data;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/** The app-wide view model of friend, unlock, push and IM actions (VideoChatApp's provider). */
public class IMViewModel extends BaseViewModel<DataRepository> {

    public IMViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
