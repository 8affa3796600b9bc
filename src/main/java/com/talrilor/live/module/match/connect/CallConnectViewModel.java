package com.talrilor.live.module.match.connect;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

/** The peer of a call being connected, and the user's gold and ring time. */
public class CallConnectViewModel extends CommonViewModel<DataRepository> {
    /** How long an incoming call rings before it gives up, in ms. */
    public static final long RING_TIME_MS = 30_000L;

    public final MutableLiveData<IMLiveUserWrapper> matchUserLive = new MutableLiveData<>();
    /** The same LiveData as matchUserLive (the push dialog reads it under this name). */
    public final MutableLiveData<IMLiveUserWrapper> liveUserWrapper = matchUserLive;

    public CallConnectViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void setMatchUserLive(IMLiveUserWrapper wrapper) {
        matchUserLive.setValue(wrapper);
    }

    public int getUserAsset() {
        return mModel.getUserAsset();
    }

    public long getRingTime() {
        return RING_TIME_MS;
    }
}
