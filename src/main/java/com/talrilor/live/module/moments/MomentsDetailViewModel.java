/*
 * Holds the state of one host's moments page: unlock requests for hosts and that host's online
 * state. Unlock outcomes arrive as event-bus events registered in onCreate, and each is
 * republished through a SingleLiveEvent so observers see it once. The online state is followed
 * only for hosts whose user type is not 1. setLoverResponse adds the IM status handler, onResume
 * subscribes the host's uid, onPause unsubscribes, and onDestroy removes the handler.
 * subscribeOnline does nothing while no host is set, so setLoverResponse must run before onResume
 * for that resume to subscribe.
 */
package com.talrilor.live.module.moments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.eventbus.UnLockedDreamLoverEvent;
import com.talrilor.live.data.eventbus.UnlockDreamLoverLimitEvent;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.manager.UserOnlineStatusManager;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.EventBusManager;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;

/**
 * The moments host page's model: the one unlock in flight (unlockResult the host unlocked,
 * autoUnlock when the free unlocks ran out) and the host's online state (helloState: -1 unknown,
 * 0 offline, 1 online, other busy).
 */
public class MomentsDetailViewModel extends CommonViewModel<DataRepository> {

    public final SingleLiveEvent<Long> unlockResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> autoUnlock = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> helloState = new SingleLiveEvent<>();
    private DreamLoverResponseData.DreamLoverResponse loverResponse;
    /**
     * -1 means no unlock is in flight. Only one uid is tracked, so a request for another host
     * replaces the mark.
     */
    private long pendingUnlockUid = -1;

    /**
     * Publishes the status of the first entry in the batch that belongs to the current host and
     * ignores the rest; before setLoverResponse nothing matches.
     */
    private final OnlineStatusHandler onlineStatusHandler = infos -> {
        for (SubOnlineStatusInfo info : infos) {
            if (loverResponse != null && info.getUid() == loverResponse.getUid()) {
                helloState.setValue(info.getType());
                return;
            }
        }
    };

    public MomentsDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MomentsDetailViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getDefault().register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class, event -> {
            if (event.success) {
                // Every successful unlock is published, whether or not this model asked for it.
                // The cached host is also marked shown, so later reads of it see the unlock.
                unlockResult.setValue(event.uid);
                if (loverResponse != null && loverResponse.getUid() == event.uid) {
                    loverResponse.setShow(true);
                }
            }
            // The mark is cleared on success or failure, so the same host can be asked for again.
            if (pendingUnlockUid == event.uid) {
                pendingUnlockUid = -1;
            }
        });
        EventBusManager.getDefault().register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class, event -> {
            // Only the limit reply to this model's own pending request becomes autoUnlock; limit
            // events for other uids are ignored.
            if (pendingUnlockUid == event.uid) {
                pendingUnlockUid = -1;
                autoUnlock.setValue(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnline();
    }

    @Override
    public void onPause() {
        super.onPause();
        UserOnlineStatusManager.get().unSubscribeByScene(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
    }

    public void setLoverResponse(DreamLoverResponseData.DreamLoverResponse loverResponse) {
        this.loverResponse = loverResponse;
        // Hosts of user type 1 are shown online at once and never subscribed; all others get their
        // state from the IM status handler.
        if (loverResponse.getUserType() != 1) {
            IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        } else {
            helloState.setValue(1);
        }
    }

    public void subscribeOnline() {
        if (loverResponse != null && loverResponse.getUserType() != 1) {
            UserOnlineStatusManager.get().subscribe(loverResponse.getUid(), this);
        }
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mModel.getVipLiveResult();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    /** Asks once per host while its answer is pending. */
    public void unlockDreamUser(long uid) {
        if (pendingUnlockUid == uid) {
            return;
        }
        // Marked before the call, so a second tap during the request returns early. Only an unlock
        // or limit event for this uid clears the mark.
        pendingUnlockUid = uid;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).unlockDreamLover(uid);
    }
}
