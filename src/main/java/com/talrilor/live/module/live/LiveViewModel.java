package com.talrilor.live.module.live;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

/** The Live page's view model. */
public class LiveViewModel extends CommonViewModel<DataRepository> {

    public LiveViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    // Home store bar (shop area).
    /** The gender filter: 0 boys, 1 girls, 2 everyone. */
    public int getGenderSelectPosition() {
        return mModel.getSelectPosition();
    }

    public void setSelectPosition(int position) {
        mModel.setSelectPosition(position);
    }
}
