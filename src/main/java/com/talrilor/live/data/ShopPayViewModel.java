package com.talrilor.live.data;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;

/** The app-wide view model of the product lists and payments (VideoChatApp's provider). */
public class ShopPayViewModel extends BaseViewModel<DataRepository> {

    public ShopPayViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
