package com.talrilor.live.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import unnamed.AppLifecycleMonitor;
import unnamed.AppManager;
import unnamed.IMManager;
import unnamed.SensitiveWordFilter;
import unnamed.ThreadUtils;

/**
 * The application: a singleton reachable through get(), the owner of app-wide view models, and
 * the keeper of the activity stack. Screens are kept out of screenshots unless that was allowed.
 */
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
        registerActivityLifecycleCallbacks(AppManager.getAppManager());
        AppLifecycleMonitor.install(this);
        // A stored session signs in to IM at start; a new sign-in does it in DataRepository.saveLogin.
        IMManager.getInstance().login(LocalDataSourceImpl.getInstance().getUserInfo());
        ThreadUtils.execute(() -> SensitiveWordFilter.getInstance().init());
    }

    /** Whether new screens block screenshots (the default). */
    public boolean isForbiddenScreen() {
        return getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("forbidden_screen", true);
    }

    /** Takes effect for screens opened from now on. */
    public void setForbiddenScreen(boolean forbidden) {
        getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("forbidden_screen", forbidden).apply();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public ViewModelProvider getAppViewModelProvider() {
        if (appViewModelProvider == null) {
            appViewModelProvider = new ViewModelProvider(this, AppViewModelFactory.getInstance(this));
        }
        return appViewModelProvider;
    }

    /** Whether the user has opened the own profile (Me) page since the app started. */
    private boolean enterMeProfile;

    public void setEnterMeProfile(boolean enterMeProfile) {
        this.enterMeProfile = enterMeProfile;
    }

    /** Whether a shop dialog is on screen (set by its opener until it closes). */
    private boolean showShopDialog;

    public void setShowShopDialog(boolean show) {
        showShopDialog = show;
    }
}
