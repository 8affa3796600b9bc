package com.talrilor.live.module.pay;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.EventTracker;

/** The call-confirm prompt's view model. */
public class VideoCallConfirmViewModel extends CommonViewModel<DataRepository> {

    public VideoCallConfirmViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** Reports that the call price was shown for confirmation from another scene. */
    public void completeDreamLoverCallConfirmPrice() {
        EventTracker.getInstance().sendEvent("dream_lover_call_confirm_price");
    }
}
