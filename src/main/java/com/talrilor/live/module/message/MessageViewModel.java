package com.talrilor.live.module.message;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

/** The Message page's view model. */
public class MessageViewModel extends CommonViewModel<DataRepository> {

    public MessageViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
