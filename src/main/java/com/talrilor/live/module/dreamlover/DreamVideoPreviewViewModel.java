/*
 * Holds one dream lover preview, relays that profile's online status and guards unlock requests
 * for it. setLoverResponse stores the profile and then either reports status 1 directly (userType
 * 1) or adds onlineStatusHandler, which passes IM status pushes for the profile's uid into
 * onlineStatus. unlockDreamUser records pendingUnlockUid and forwards the request to the
 * app-scoped IMViewModel. The event bus callbacks registered in onCreate clear that marker, emit
 * unlockedUid on success, or emit limitReached when the limit event matches the pending uid.
 * onResume subscribes the profile's uid and onPause unsubscribes this scene.
 */
package com.talrilor.live.module.dreamlover;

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
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.manager.UserOnlineStatusManager;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.EventBusManager;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;
import unnamed.ServerTimeManager;

public class DreamVideoPreviewViewModel extends CommonViewModel<DataRepository> {

    /**
     * Emits the uid of every successful unlock event received, not only the one this screen
     * requested.
     */
    public SingleLiveEvent<Long> unlockedUid = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> limitReached = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> onlineStatus = new SingleLiveEvent<>();
    /**
     * Null until setLoverResponse runs, which is why the status handler, subscribeOnline and
     * onPause check it.
     */
    public DreamLoverResponseData.DreamLoverResponse loverResponse;

    // uid of the unlock request in flight, -1 when none
    public long pendingUnlockUid = -1;

    public DreamVideoPreviewViewModel(@NonNull Application application) {
        super(application);
    }

    public DreamVideoPreviewViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void completeGuide() {
        mModel.completeShowDreamLoverGuide();
    }

    public LiveData<VipStatusResponse> getVipLiveResult() {
        return mModel.getVipLiveResult();
    }

    public boolean isShowGuide() {
        return mModel.isShowDreamLoverGuide();
    }

    public boolean isVideoCallConfirmPrice() {
        return mModel.isVideoCallConfirmPrice();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A successful unlock marks the cached profile as shown when the uids match. The pending
        // marker is cleared on success and on failure, so the same uid can be requested again.
        EventBusManager.getDefault().register(this, UnLockedDreamLoverEvent.class, UnLockedDreamLoverEvent.class, event -> {
            if (event.success) {
                unlockedUid.setValue(event.uid);
                if (loverResponse != null && loverResponse.getUid() == event.uid) {
                    loverResponse.setShow(true);
                }
            }
            if (pendingUnlockUid == event.uid) {
                pendingUnlockUid = -1;
            }
        });

        // Only a limit event for the uid this screen asked to unlock is surfaced. Events for other
        // uids are ignored and leave the marker in place.
        EventBusManager.getDefault().register(this, UnlockDreamLoverLimitEvent.class, UnlockDreamLoverLimitEvent.class, event -> {
            long limitUid = event.uid;
            if (pendingUnlockUid == limitUid) {
                limitReached.setValue(true);
                pendingUnlockUid = -1;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the handler that setLoverResponse may have added.
        IMManager.getInstance().removeOnlineStatusHandler(onlineStatusHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loverResponse != null) {
            // Unsubscribing is keyed by this view model as the scene, matching the subscribe call
            // in subscribeOnline.
            UserOnlineStatusManager.get().unSubscribeByScene(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnline();
    }

    /**
     * Builds a request with one anchor from the profile, the current user's uid and the server's
     * real time, then sends it through the app-scoped IMViewModel. The parameter shadows the field
     * and must be non-null.
     */
    public void sendFeedExposure(DreamLoverResponseData.DreamLoverResponse loverResponse, String scene) {
        FeedExposureRequest request = new FeedExposureRequest(scene);
        FeedExposureRequest.Info info = FeedExposureRequest.Info.buildDreamLoverInfo(
                loverResponse.getContextId(),
                getUserInfo().getUid(),
                loverResponse.getUid(),
                loverResponse.getAnchorLevel(),
                loverResponse.getCountry(),
                ServerTimeManager.get().getRealTime(),
                loverResponse.getPrice(),
                loverResponse.getRuleId(),
                scene);
        request.getAnchors().add(info);
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
    }

    public void setLoverResponse(DreamLoverResponseData.DreamLoverResponse loverResponse) {
        this.loverResponse = loverResponse;
        // For userType 1, status 1 is published once and no IM handler is added. Every other type
        // depends on status pushes.
        if (loverResponse.getUserType() != 1) {
            IMManager.getInstance().addOnlineStatusHandler(onlineStatusHandler);
        } else {
            onlineStatus.setValue(1);
        }
    }

    /**
     * Publishes the type of the first entry whose uid matches the current profile, then stops. A
     * batch without that uid changes nothing.
     */
    public OnlineStatusHandler onlineStatusHandler = infos -> {
        for (SubOnlineStatusInfo info : infos) {
            if (loverResponse != null && info.getUid() == loverResponse.getUid()) {
                onlineStatus.setValue(info.getType());
                return;
            }
        }
    };

    public void subscribeOnline() {
        // No subscription is made before a profile is set, or for userType 1, which gets its
        // status directly.
        if (loverResponse == null || loverResponse.getUserType() == 1) {
            return;
        }
        UserOnlineStatusManager.get().subscribe(loverResponse.getUid(), this);
    }

    public void unlockDreamUser(long uid) {
        // A repeat of the uid already in flight is dropped. A different uid replaces the marker,
        // so only the newest request's limit event is surfaced.
        if (pendingUnlockUid == uid) {
            return;
        }
        pendingUnlockUid = uid;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).unlockDreamLover(uid);
    }
}
