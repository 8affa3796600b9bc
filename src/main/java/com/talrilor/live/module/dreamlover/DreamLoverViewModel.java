/*
 * Gives the discovery tabs a start index that stays the same once chosen: it is drawn at random
 * the first time and then kept in the repository.
 */
package com.talrilor.live.module.dreamlover;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.RandomUtils;

public class DreamLoverViewModel extends CommonViewModel<DataRepository> {

    public DreamLoverViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The repository returns -1 until an index is stored. On that first call it draws
     * RandomUtils.getRandom(maxRandom) and saves it, so later calls return the same value whatever
     * maxRandom is passed.
     */
    public int getPageIndex(int maxRandom) {
        int pageIndex = mModel.getDisPageIndex();
        if (pageIndex == -1) {
            pageIndex = RandomUtils.getRandom(maxRandom);
            mModel.setDisPageIndex(pageIndex);
        }
        return pageIndex;
    }

    public DreamLoverViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

}
