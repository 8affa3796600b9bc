/*
 * Runs the ringing dialog of a one-to-one video call and opens the video call page only after two
 * independent signals both arrive: the IM call handshake and the stream preload. The listener
 * registered in initListener sets connected and protoVersion, and LivePreloader callbacks set
 * preloadPublished. startPreloadPlay runs only when both flags hold, and its completion callback
 * calls startVideoLiving. Every error, decline, cancel or timeout goes through exit, which shows a
 * toast, clears connected and runs the closing task 1.5 seconds later on the shared handler.
 * onDestroyView reads failReason, preloadStarted and videoLiving to choose which tracking events
 * to send and whether to stop the own preload stream.
 */
package com.talrilor.live.module.match.connect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.BaseUserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.talrilor.live.module.match.videocall.VideoCallFragment;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.module.common.analytics.tga.VideoCallTrackerInfo;

import org.json.JSONObject;

import java.io.Serializable;

import unnamed.ActionCounter;
import unnamed.CallEventBuilder;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.IMManager;
import unnamed.LivePreloader;
import unnamed.Logger2;
import unnamed.Logger3;
import unnamed.MediaCallListener;
import unnamed.MediaCallManager;
import unnamed.PreloadCallbacks;
import unnamed.ServerTimeManager;
import unnamed.SoundPoolManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * 启动视频的时机，需要检测到IM回调+ZG回调才能启动视频，否则启动视频检测不到ZG回调就会有问题
 */
public abstract class BaseCallConnectDialogFragment<V extends ViewDataBinding, VM extends CallConnectViewModel>
        extends CommonMvvmDialogFragment<V, VM> implements PreloadCallbacks.Listener {
    /**
     * Main-thread handler that holds the timeout task and every delayed task queued by exit;
     * onDestroyView clears all of its pending callbacks and messages.
     */
    public Handler handler = new Handler();
    public volatile SoundPoolManager soundPoolManager;
    /**
     * Set by onAccepted and onConnected and cleared by every exit call; it is one of the two gates
     * for starting preload play and opening the video page.
     */
    public boolean connected;
    /**
     * Set only in onConnectStart; sendCallCancelledEvent measures its duration from here, so the
     * value stays 0 until that method runs.
     */
    public long connectStartTime;
    /**
     * Becomes true once, inside startVideoLiving; it blocks a second open of the video page and
     * keeps onDestroyView from stopping the preload publish or reporting status "2".
     */
    public boolean videoLiving;
    public ServerProtocol.LiveVideoType liveVideoType = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;
    public MediaCallListener mediaCallListener;
    /**
     * Remembers whether the ringtone is paused, so pause and resume each take effect at most once
     * in a row.
     */
    public boolean soundPaused;
    /**
     * Captured when the fragment instance is built; sendCallFailReport measures its duration from
     * this moment.
     */
    public long startTimeMillis = ServerTimeManager.get().getRealTime();

    /**
     * -1 正常
     * 1 充值
     * 2 繁忙
     * 3 取消
     * 4 超时
     * 6 推流失败
     */
    public int failReason = -1;


    /**
     * Owned by this fragment, which registers itself as the preloader's controller in
     * preloadZGPublish.
     */
    public final LivePreloader livePreloader = new LivePreloader();
    /**
     * Set once preloadZGPublish has run; it blocks a second publish and gates every
     * video_connect_result event.
     */
    public boolean preloadStarted;
    /**
     * Set by onPreloadPublishSuccess; this is the preload half of the two-flag gate checked by
     * startPreloadPlay and startVideoLiving.
     */
    public boolean preloadPublished;
    /**
     * Protocol version taken from the peer's onAccepted or onConnected payload. preloadCompat is
     * true only for 1 or lower, so with the default of 3 it stays false until a callback lowers
     * the value.
     */
    public int protoVersion = 3;
    public boolean preloadEnabled = true;

    /**
     * Overwritten in initView from the wrapper's friend status whenever call data is present in
     * the arguments.
     */
    public int friendStatus = 100;
    /**
     * Filled from onPrepared and forced to 2 on OTHER_BUSY; sent as online_status in the cancel
     * and fail events.
     */
    public int onlineStatus;

    public BaseCallConnectDialogFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Sets code 4 so the failure report in onDestroyView fires, then ends the call. Nothing in
     * this class posts this task; onDestroyView removes it from the handler.
     */
    public Runnable timeoutRunnable = () -> {
        failReason = 4;//超时
        cancelAndFinish();
    };

    /**
     * onAccepted removes this from the ThreadUtils UI queue, so a pending show of the hang-up
     * button is dropped once the peer accepts.
     */
    public Runnable hungButtonRunnable = new Runnable() {
        @Override
        public void run() {
            showHungButton();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sound starts when the fragment is created, before any view exists; release happens only
        // through resetSoundAndVibrator in onDestroyView.
        initSoundPoolManager();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Reads the call data under "bundle_data"; the cast expects an IMLiveUserWrapper and
        // throws if another Serializable was stored there.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("bundle_data");
            if (serializable != null) {
                IMLiveUserWrapper data = (IMLiveUserWrapper) serializable;
                // Publishing to matchUserLive feeds setUserInfo and every method below that reads
                // the peer. Without it, endCall returns early and the tracking methods fail inside
                // their try blocks.
                mViewModel.setMatchUserLive(data);
                liveVideoType = data.getSource();
                friendStatus = data.getFriendStatus();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.matchUserLive.observe(this, this::setUserInfo);
    }

    /**
     * Empty hook called with each new value of matchUserLive.
     */
    public void setUserInfo(IMLiveUserWrapper pair) {
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    public void onConnectStart() {
        // Start time for the duration sent in video_call_cancelled.
        connectStartTime = ServerTimeManager.get().getRealTime();
    }

    private void initSoundPoolManager() {
        soundPoolManager = SoundPoolManager.create();
        soundPoolManager.play(2131820548, true);

    }

    /**
     * Releases the pool without clearing the field, so later null checks on soundPoolManager still
     * pass.
     */
    public void resetSoundAndVibrator() {
        if (null != soundPoolManager) {
            soundPoolManager.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The listener is unregistered next, so IM callbacks that arrive after teardown no longer
        // reach this fragment.
        resetSoundAndVibrator();
        handler.removeCallbacks(timeoutRunnable);
        if (mediaCallListener != null) {
            IMManager.getInstance().removeMediaCallHandler(mediaCallListener);
        }
        // Reports whatever failReason the ending path left; nothing is sent while it is still -1.
        sendCallFailReport();

        //停止推流
        IMLiveUserWrapper liveUser = mViewModel.matchUserLive.getValue();
        // The own preload stream is stopped only if the video page never opened.
        if (!videoLiving && liveUser != null) {
            livePreloader.stopPreloadPublish(String.valueOf(liveUser.getImUser().getUid()));
        }
        // Status "2" is sent when preloading started, the video never opened and loading took
        // under 60,000 ms. For example, 12 s of loading sends the event, while 75 s sends nothing.
        if (preloadStarted && !videoLiving && livePreloader.getLoadDuration() < 60 * 1000) {
            sendVideoConnectResult("2");
        }

        // Drops every pending task, including a dismissDialog queued by exit, so nothing runs
        // against the destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public abstract String getClassName();

    /**
     * Shorthand used by the error fallback; it always uses the same default toast message.
     */
    private void exit(Runnable select) {
        exit(select, 2131887480);
    }

    /**
     * 停止任务并结束当前的页面
     */
    public void cancelAndFinish() {
        // The ending path picks cancel or decline by role through endCall, and also picks the
        // toast by role.
        soundPoolManager.play(2131820568);
        endCall();
        if (isUserCall()) {
            exit(this::dismissDialog, 2131887492);
        } else {
            exit(this::dismissDialog, 2131887490);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the decrease in onPause, so the counter holds this class only while it is
        // resumed.
        ActionCounter.getInstance().increaseSimulationCallDisableScene(this.getClass());
        resumeMediaCallSound();
    }

    /**
     * 取消模拟呼叫并关闭弹窗
     *
     * @param closePage 是否同时发送取消通话消息
     */
    public void cancelSimulationCall(boolean closePage) {
        // Dismissal is queued first, but it runs 1.5 s later, so the cancel message below is sent
        // before the dialog closes. If the user data is missing, the dismissal still happens and
        // no cancel is sent.
        soundPoolManager.play(2131820568);
        exit(this::dismissDialog, 2131887492);
        if (closePage) {
            IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
            if (userInfo == null) {
                return;
            }
            MediaCallManager.getInstance().cancelMediaCall(
                    userInfo.getImUser().getUid(),
                    userInfo.getImUser(),
                    IMMediaCallType.VIDEO,
                    userInfo.getRoomId(),
                    liveVideoType.source);
        }
    }

    public void endCall() {
        // Does nothing when no peer data exists. The caller side cancels and the callee side
        // declines, with the same uid, user, room and source arguments.
        IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
        if (userInfo == null) {
            return;
        }
        if (isUserCall()) {
            MediaCallManager.getInstance().cancelMediaCall(
                    userInfo.getImUser().getUid(),
                    userInfo.getImUser(),
                    IMMediaCallType.VIDEO,
                    userInfo.getRoomId(),
                    liveVideoType.source);
        } else {
            MediaCallManager.getInstance().declineMediaCall(
                    userInfo.getImUser().getUid(),
                    userInfo.getImUser(),
                    IMMediaCallType.VIDEO,
                    userInfo.getRoomId(),
                    liveVideoType.source);
        }

    }

    public abstract boolean isUserCall();

    @Override
    public void onPause() {
        super.onPause();
        ActionCounter.getInstance().decreaseSimulationCallDisableScene(this.getClass());
    }

    public void pauseMediaCallSound() {
        // Pauses only when not already paused and a manager exists; the flag changes only when the
        // pause really happened.
        if (!soundPaused) {
            if (soundPoolManager != null) {
                soundPoolManager.autoPause();
                soundPaused = true;
            }
        }
    }

    public void resumeMediaCallSound() {
        if (soundPaused) {
            if (soundPoolManager != null) {
                soundPoolManager.autoResume();
                soundPaused = false;
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mediaCallListener = new MediaCallListener() {

            @Override
            public void onPermission(IMMediaCallPermissionInfo payload) {
                Logger3.i("media chatting", "onPermission" + payload.leftTime);
                // Only an insufficient balance is handled here; unlike the same case in onError,
                // failReason is not set.
                if (payload.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    soundPoolManager.play(2131820568);
                    exit(() -> showGoldEnoughDialog(),
                            2131887477);
                }
            }

            @Override
            public void onAccepted(IMMediaCallAcceptedInfo payload) {
                Logger3.i("media chatting", "onAccepted");

                // The acceptance counts only when it is addressed to the locally stored user id;
                // other acceptances are ignored.
                if (payload.toUid == LocalDataSourceImpl.getInstance().getUserInfo().getUid()) {
                    protoVersion = payload.protoVersion;
                    connected = true;
                    onUserConnected();
                    ThreadUtils.removeUICallback(hungButtonRunnable);
                }
            }

            @Override
            public void onPrepared(IMMediaCallPreparedInfo info) {
                super.onPrepared(info);

                // Kept only for the online_status field of the tracking events.
                onlineStatus = info.onlineStatus;
            }

            @Override
            public void onConnected(IMMediaCallConnectInfo payload) {
                Logger3.i("media chatting", "onConnected");
                // Unlike onAccepted, there is no uid check here, so any connect callback marks the
                // call connected and tries preload play.
                protoVersion = payload.protoVersion;
                connected = true;
                onUserConnected();
            }

            @Override
            public void onError(IMMediaCallErrorInfo payload) {
                Logger3.i("media", "onError" + payload.error.value());
                // Each branch picks its own toast and, where set, its own failReason; errors with
                // no branch fall through to the default message.
                if (payload.error == IMMediaCallError.INSUFFICIENT_BALANCE) {
                    soundPoolManager.play(2131820568);
                    failReason = 1;//充值
                    exit(() -> showGoldEnoughDialog(),
                            2131887477);
                } else if (payload.error == IMMediaCallError.OTHER_BUSY) {
                    failReason = 2;//繁忙
                    onlineStatus = 2;//繁忙
                    soundPoolManager.play(2131820568);
                    Logger3.i("media call", "finish: onError type = " + "OTHER_BUSY");
                    exit(() -> dismissDialog(), 2131887484);
                } else if (payload.error == IMMediaCallError.MEDIA_CALL_CANCEL) {
                    soundPoolManager.play(2131820568);
                    Logger3.i("media call", "finish: onError type = " + "MEDIA_CALL_CANCEL");
                    exit(() -> dismissDialog(), 2131887488);
                } else if (payload.error == IMMediaCallError.CONNECT_TIMEOUT) {
                    Logger3.i("media call", "finish: onError type = " + payload.error);
                    failReason = 4;
                    // The timeout toast depends on the role: one message for the caller, another
                    // for the callee.
                    if (isUserCall()) {
                        exit(() -> dismissDialog(), 2131887491);
                    } else {
                        exit(() -> dismissDialog(), 2131887488);
                    }
                } else if (payload.error == IMMediaCallError.MEDIA_CALL_END) {
                    // Picks the message by the connected flag. Because exit clears that flag, an
                    // END arriving after any earlier exit uses the not-connected message.
                    int msg = 2131887491;
                    if (connected) {
                        msg = 2131887489;
                    }
                    exit(() -> dismissDialog(), msg);
                } else {
                    Logger3.i("media call", "finish: onError type = " + payload.error);
                    exit(() -> dismissDialog());
                }
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo finishInfo) {
                IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
                // Reacts only to finish messages sent by the current peer; any other msgType from
                // the peer is ignored.
                if (userInfo != null && finishInfo.fromUid == userInfo.getImUser().getUid()) {
                    Logger3.i("media chatting", "onFinished");
                    if (finishInfo.msgType == IMMediaCallMsgType.DECLINE_BY) {
                        soundPoolManager.play(2131820568);
                        Logger3.i("media call", "finish: onFinished type = " + "DECLINE_BY");
                        exit(() -> dismissDialog(), 2131887491);
                    } else if (finishInfo.msgType == IMMediaCallMsgType.CANCEL
                            || finishInfo.msgType == IMMediaCallMsgType.CANCEL_BY) {
                        soundPoolManager.play(2131820568);
                        Logger3.i("media call", "finish: onFinished type = " + "CANCEL|CANCEL_BY");
                        failReason = 3;
                        // Both cancel kinds set code 3, but plain CANCEL and CANCEL_BY show
                        // different toasts.
                        if (finishInfo.msgType == IMMediaCallMsgType.CANCEL) {
                            exit(() -> dismissDialog(), 2131887492);
                        } else {
                            exit(() -> dismissDialog(), 2131887488);
                        }
                    } else if (finishInfo.msgType == IMMediaCallMsgType.END) {
                        Logger3.i("media call", "finish: onFinished type = " + "END");
                        exit(() -> dismissDialog(), 2131887489);
                    }
                }
            }
        };
        IMManager.getInstance().addMediaCallHandler(mediaCallListener);
        // Foreground and background events toggle the ringtone only when the user config turns off
        // background call sound; otherwise it keeps playing in the background.
        EventBusManager.getDefault().register(this, "token_app_back", () -> {
            if (!isBackgroundCallSound()) {
                resumeMediaCallSound();
            }
        });
        EventBusManager.getDefault().register(this, "token_app_background", () -> {
            if (!isBackgroundCallSound()) {
                pauseMediaCallSound();
            }
        });
    }

    public boolean isBackgroundCallSound() {
        return mViewModel.getUserConfig().isBackgroundCallSound();
    }

    /**
     * 启动直播间
     */
    private void startVideoLiving() {
        // All three guards must pass. videoLiving is set before the page opens, so a repeated
        // play-complete callback does nothing.
        if (!preloadPublished) {
            return;
        }
        if (!connected) {
            return;
        }
        if (videoLiving) {
            return;
        }
        videoLiving = true;
        IMLiveUserWrapper matchLiveUserEntity = mViewModel.matchUserLive.getValue();
        if (matchLiveUserEntity != null) {
            try {
                VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
                Bundle bundle = VideoCallFragment.createBundle(matchLiveUserEntity, isUserCall(), videoCallTrackerInfo);
                VideoCallFragment videoCallFragment = new VideoCallFragment(pageNode);
                videoCallFragment.setArguments(bundle);
                startContainerActivity(VideoCallFragment.class.getCanonicalName(), bundle);
            } catch (Exception e) {
                mActivity.finish();
            }
        }

        // Dismissal and status "1" happen even when no peer data existed and no page was opened.
        dismissDialog();

        sendVideoConnectResult("1");
    }

    public abstract void showHungButton();

    @Override
    public void onPreloadPublishFailure() {
        // Code 6 and status "3" are recorded before the call is cancelled.
        failReason = 6;//推流失败
        sendVideoConnectResult("3");
        Logger2.i(TAG, "onPreloadPublishFailure");
        finishByZGError();
    }

    private void finishByZGError() {
        // Cancels the IM call no matter the role, unlike endCall, and then closes with the default
        // message.
        IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
        if (userInfo != null)
            MediaCallManager.getInstance().cancelMediaCall(
                    userInfo.getImUser().getUid(),
                    userInfo.getImUser(),
                    IMMediaCallType.VIDEO,
                    userInfo.getRoomId(),
                    liveVideoType.source);
        exit(this::dismissDialog, 2131887480);
    }

    @Override
    public void onPreloadPublishSuccess(long reason) {
        Logger2.i(TAG, "onPreloadPublishSuccess");
        preloadPublished = true;
        // Play still waits for connected; if the IM connect comes later, onUserConnected triggers
        // the same method again.
        startPreloadPlay();
    }

    @Override
    public void onPreloadPublishTimeOut() {
        //失败了
        sendVideoConnectResult("0");
        finishByZGError();
    }

    @Override
    public void onPreloadPlayFailure() {
        Logger2.i(TAG, "onPreloadPlayFailure");
        // Closes without cancelling the IM call and without setting failReason.
        exit(this::dismissDialog, 2131887480);
    }

    @Override
    public void onPreloadPlayComplete() {
        Logger2.i(TAG, "onPreloadPlayComplete");
        startVideoLiving();
    }

    private void onUserConnected() {
        startPreloadPlay();
    }

    private void startPreloadPlay() {
        // This is called from both onPreloadPublishSuccess and onUserConnected, and each call
        // returns early until the other flag is set. So whichever signal arrives second starts
        // play.
        if (!preloadPublished) {
            return;
        }

        if (!connected) {
            return;
        }
        try {
            IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
            livePreloader.startPlayPreload(String.valueOf(userInfo.getImUser().getUid()));
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Override
    public boolean preloadCompat() {
        // With the default version of 3 this returns false; payload versions 0 or 1 make it true.
        return protoVersion <= 1;
    }

    public void preloadZGPublish() {
        //做ZG的推流,也就是预加载，先占用自己的流
        if (preloadStarted) {
            return;
        }
        IMLiveUserWrapper liveUserInfo = mViewModel.matchUserLive.getValue();
        BaseUserInfoEntity userInfo = mViewModel.getUserInfo();

        livePreloader.setController(this);
        // Publishes the local user's uid into the peer's room id.
        livePreloader.startPreloadPublish(liveUserInfo.getRoomId(), String.valueOf(userInfo.getUid()));

        preloadStarted = true;

        // A tracking failure is only logged and does not undo the publish started above.
        try {
            IMUser imUser = mViewModel.matchUserLive.getValue().getImUser();
            VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
            JSONObject param = new CallEventBuilder(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    getCallSource(),
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType,
                    mViewModel.matchUserLive.getValue().getRoomId(),
                    mViewModel.matchUserLive.getValue().getVideoCallExposureParams()
            );
            // Duration comes from the subclass's measure of time spent in IM connecting.
            param.put("duration", getIMConnectingDuration());
            EventTracker.getInstance().sendEvent("video_connect_start", param);
        } catch (Exception e) {
            Logger2.d(e);
        }
    }

    private void showGoldEnoughDialog() {

        VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
        // Maps the tracker's from value to the code passed to the dialog: 9→14, 10→15, 8→16,
        // anything else or no tracker→19. For example, from = 10 opens the dialog with 15.
        int salsCode;
        if (videoCallTrackerInfo != null) {
            if (videoCallTrackerInfo.from == 9) {
                salsCode = 14;
            } else if (videoCallTrackerInfo.from == 10) {
                salsCode = 15;
            } else if (videoCallTrackerInfo.from == 8) {
                salsCode = 16;
            } else {
                salsCode = 19;
            }
        } else {
            salsCode = 19;
        }

        TransparentDialogActivity.start(getContext(), 0, salsCode, "-1", pageNode);
        // The current dialog closes right after the payment dialog activity is started.
        dismissDialog();
    }

    public abstract String getCallSource();

    public abstract long getIMConnectingDuration();

    private void sendVideoConnectResult(String result) {
        // No result is sent unless a preload was started. Statuses used here are "0" publish
        // timeout, "1" video opened, "2" torn down early and "3" publish failure.
        if (!preloadStarted) {
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("reason_char", livePreloader.getLoadStatusFormat());
            param.put("duration", livePreloader.getLoadDuration());
            param.put("status", result);
            // Call type is 1 for the caller and 2 for the callee, the same encoding as in the
            // other events.
            param.put("call_type", String.valueOf(isUserCall() ? 1 : 2)); // 1 主叫 2 被叫
            IMLiveUserWrapper userInfo = mViewModel.matchUserLive.getValue();
            param.put("to_uid", userInfo.getImUser().getUid());
            param.put("room_id", userInfo.getRoomId());
            if (livePreloader.getErrorMessage() != null) {
                // The message field is added only when the preloader holds an error.
                param.put("message", livePreloader.getErrorMessage().toString());
            }
            EventTracker.getInstance().sendEvent("video_connect_result", param);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void sendCallCancelledEvent() {
        try {
            IMUser imUser = mViewModel.matchUserLive.getValue().getImUser();
            VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
            JSONObject param = new CallEventBuilder(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    getCallSource(),
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType,
                    mViewModel.matchUserLive.getValue().getRoomId(),
                    mViewModel.matchUserLive.getValue().getVideoCallExposureParams());
            // Elapsed time since onConnectStart; for example, a start of 1,000 and a current time
            // of 9,500 send 8,500.
            param.put("duration", ServerTimeManager.get().getRealTime() - connectStartTime);
            param.put("call_type", String.valueOf(isUserCall() ? 1 : 2));
            param.put("online_status", String.valueOf(onlineStatus));
            EventTracker.getInstance().sendEvent("video_call_cancelled", param);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void sendCallFailReport() {
        try {
            // A negative code means no failure path ran, so nothing is reported.
            if (failReason < 0) {
                return;
            }
            IMUser imUser = mViewModel.matchUserLive.getValue().getImUser();
            VideoCallTrackerInfo videoCallTrackerInfo = getVideoCallTrackerInfo();
            JSONObject param = new CallEventBuilder(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    getCallSource(),
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType,
                    mViewModel.matchUserLive.getValue().getRoomId(),
                    mViewModel.matchUserLive.getValue().getVideoCallExposureParams());
            // The reason is sent as text, for example "2" after a busy error.
            param.put("reason_char", String.valueOf(failReason));
            // Measured from instance creation, so it covers the whole lifetime of the dialog
            // rather than only the connect phase.
            long duration = ServerTimeManager.get().getRealTime() - startTimeMillis;
            param.put("duration", duration);
            param.put("call_type", String.valueOf(isUserCall() ? 1 : 2));
            param.put("online_status", String.valueOf(onlineStatus));
            EventTracker.getInstance().sendEvent("video_connect_failed", param);
        } catch (Exception e) {
            Logger2.d(EventTracker.TAG, e);
        }
    }

    @NonNull
    public abstract VideoCallTrackerInfo getVideoCallTrackerInfo();

    public void startContainerActivity(String aClass, @Nullable Bundle bundle) {
        // ContainerActivity receives the fragment class name under "fragment", the optional
        // arguments under "bundle", and this page node.
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("fragment", aClass);

        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }

        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }

    /**
     * 退出前事件
     * - 消息提示
     * - 1.5 秒后执行任务
     *
     * @param runnable   任务
     * @param resourceId 消息资源 id
     */
    public void exit(Runnable runnable, @StringRes int resourceId) {
        // Every ending path of this class, including the private overload, passes through here.
        Logger3.i("media call", "exit msg = " + resourceId);
        ToastUtils.showShort(VideoChatApp.get(), resourceId);
        // The task runs on this fragment's handler, so onDestroyView drops it if the view goes
        // first.
        handler.postDelayed(runnable, 1500);
        // Cleared right away, so IM or preload callbacks during the 1.5 s delay can no longer
        // start play or open the video page.
        connected = false;
    }
}
