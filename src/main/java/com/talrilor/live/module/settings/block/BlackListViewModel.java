/*
 * Loads the blocked-user list off the calling thread and publishes it in blackList; unblock
 * removes one entry and then reloads, so observers receive the list without that user.
 */
package com.talrilor.live.module.settings.block;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.List;

import unnamed.BlackListManager;
import unnamed.BlackPO;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

/** The signed-in IM user's blocked users, read from and removed from the IM blacklist. */
public class BlackListViewModel extends CommonViewModel<DataRepository> {

    public final MutableLiveData<List<BlackPO>> blackList = new MutableLiveData<>();

    public BlackListViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void load() {
        // queryAll runs in doInBackground, and its result reaches blackList only through
        // onSuccess.
        ThreadUtils.execute(new SimpleAsyncTask<List<BlackPO>>() {
            @Override
            public List<BlackPO> doInBackground() {
                return BlackListManager.getInstance().queryAll();
            }

            @Override
            public void onSuccess(List<BlackPO> list) {
                // setValue, not postValue, is used here, and LiveData permits setValue only on the
                // main thread.
                blackList.setValue(list);
            }
        });
    }

    public void unblock(long userId) {
        // The delete is issued before load(), so the query that follows can reflect the removal.
        BlackListManager.getInstance().delete(userId);
        load();
    }
}
