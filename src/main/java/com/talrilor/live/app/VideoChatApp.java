package com.talrilor.live.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/** The application: a singleton reachable through get(), and the owner of app-wide view models. */
public class VideoChatApp extends Application implements ViewModelStoreOwner {

    private static VideoChatApp sInstance;

    private final ViewModelStore viewModelStore = new ViewModelStore();
    private ViewModelProvider appViewModelProvider;

    public static VideoChatApp get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public ViewModelProvider getAppViewModelProvider() {
        if (appViewModelProvider == null) {
            appViewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        }
        return appViewModelProvider;
    }
}
