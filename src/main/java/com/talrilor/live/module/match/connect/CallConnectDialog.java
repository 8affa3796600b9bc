/*
 * Runs an outgoing video call from tapping call to the peer's answer or failure, as a full-screen
 * dialog whose state (handler, timeoutRunnable, hungButtonRunnable, failReason, connectStartTime)
 * lives in BaseCallConnectDialogFragment. create() configures it, setUserInfo fills the avatar and
 * name, and initData places the call through MediaCallManager, preloads publishing, marks the
 * connect start and arms two timers: the ring timeout and the hang-up button. The hang-up click
 * and the timeout both end in the base class's cancel path, and dismissal finishes the hosting
 * activity. initData needs matchUserLive to already hold the peer.
 */
package com.talrilor.live.module.match.connect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.bumptech.glide.Glide;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.talrilor.live.R;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.databinding.FragmentCallConnectBinding;

import unnamed.CircleTransform;
import unnamed.ImageLoadOptions;
import unnamed.MediaCallManager;
import unnamed.ServerTimeManager;
import unnamed.ThreadUtils;

/**
 * The outgoing call on fragment_call_connect: the peer's avatar and name while it rings. On
 * showing it places the call and preloads the video room; the peer's accept opens the video call.
 * Unanswered within the ring time, declined, busy, refused or hung up, it closes with its toast,
 * and its page (CallFragment) closes with it.
 */
public class CallConnectDialog extends BaseCallConnectDialogFragment<FragmentCallConnectBinding, CallConnectViewModel> {
    /** The hang-up button shows this long after the call is placed. */
    private static final long HANG_UP_DELAY_MS = 1000L;

    public CallConnectDialog(String pageNode) {
        super(pageNode);
    }

    /** The dialog for CallFragment's arguments (CallFragment.createBundle). */
    public static CallConnectDialog create(String pageNode, Bundle arguments) {
        // Not cancelable, so back and outside taps cannot close it; only the call's own outcomes
        // or the hang-up button end it. The arguments must carry "bundle_video_call_tracker",
        // which getVideoCallTrackerInfo reads.
        CallConnectDialog dialog = new CallConnectDialog(pageNode);
        dialog.setArguments(arguments);
        dialog.setIsCancelable(false);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTransparent(true);
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_call_connect;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return CallConnectDialog.class.getSimpleName();
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper wrapper) {
        super.setUserInfo(wrapper);
        IMUser peer = wrapper.getImUser();
        // A null or failing avatar URL falls back to avatar_default, both while loading and on
        // error, and the image is cropped to a circle.
        Glide.with(this).load(peer.getAvatar())
                .apply(new ImageLoadOptions().transform(new CircleTransform()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default))
                .into(mBinding.ivAvatar);
        mBinding.tvName.setText(peer.getNickname());
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.ivHangUp.setOnClickListener(v -> {
            // Disabling the button first stops a second tap from cancelling the call and sending
            // the cancel event twice.
            v.setEnabled(false);
            // The reason is set before the cancel and the event run, so both run with it already
            // in place.
            failReason = 3;
            cancelSimulationCall(true);
            sendCallCancelledEvent();
        });
    }

    /** Places the call once the media-call listener is registered. */
    @Override
    public void initData() {
        super.initData();
        // A null value here throws at getImUser, so the peer must be set in the view model before
        // initData runs.
        IMLiveUserWrapper wrapper = mViewModel.matchUserLive.getValue();
        IMUser peer = wrapper.getImUser();
        // The call is a VIDEO call to the peer's uid in the wrapper's room, tagged with the live
        // video source and the server tracking params built from the tracker's "from".
        MediaCallManager.getInstance().startMediaCall(peer.getUid(), peer, wrapper.getRoomId(), IMMediaCallType.VIDEO,
                liveVideoType.source, wrapper.buildServerTGAParams(getVideoCallTrackerInfo().from).toString());
        preloadZGPublish();
        onConnectStart();
        // With RING_TIME_MS this fires 30 000 ms after placing the call unless the base class
        // removes it first when the call resolves.
        handler.postDelayed(timeoutRunnable, mViewModel.getRingTime());
        // The hang-up button appears 1 000 ms after the call is placed; onDestroyView removes this
        // callback if the view goes first.
        ThreadUtils.runOnUIThread(hungButtonRunnable, HANG_UP_DELAY_MS);
    }

    @Override
    public void showHungButton() {
        mBinding.ivHangUp.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isUserCall() {
        return true;
    }

    @Override
    public String getCallSource() {
        return String.valueOf(getVideoCallTrackerInfo().from);
    }

    @Override
    public long getIMConnectingDuration() {
        // Elapsed connect time is server real time minus connectStartTime, e.g. a start of 1 000
        // 000 and a current time of 1 004 500 give 4 500.
        return ServerTimeManager.get().getRealTime() - connectStartTime;
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // requireArguments throws IllegalStateException when no arguments were set, and create()
        // sets them.
        return (VideoCallTrackerInfo) requireArguments().getSerializable("bundle_video_call_tracker");
    }

    @Override
    public void onDestroyView() {
        // Removed before the views go, so a pending showHungButton cannot touch a destroyed
        // binding.
        ThreadUtils.removeUICallback(hungButtonRunnable);
        super.onDestroyView();
    }

    /** The call page ends with its call. */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal during a configuration change such as rotation leaves the activity running,
        // and getActivity is null once the dialog has detached.
        if (getActivity() != null && !getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }
}
