/*
 * Shows a full-screen, non-cancelable simulated incoming call for one fairy-board entry. It
 * animates the avatars, ring icon, halo and ripple, and lets the user answer or hang up. Answering
 * goes through a one-time confirmation dialog, then startMediaCall. If the avatar entrance
 * animation is still running, startMediaCall defers through hasPendingCall and onAnimationEnd
 * calls it again. A ring timeout posted in setUserInfo cancels an unanswered call; once dialing
 * starts, it is swapped for a 60-second no-response timeout. Show, click and close events carry
 * the time elapsed since showTime.
 */
package com.talrilor.live.module.lrpush.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.BaseUserInfoEntity;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.DialogPushSimulationCallBinding;
import com.talrilor.live.module.match.connect.BaseCallConnectDialogFragment;
import com.talrilor.live.module.match.connect.CallConnectViewModel;
import com.talrilor.live.module.pay.OtherSceneCallConfirmDialog;
import com.talrilor.live.module.shop.ShopActivity;
import com.module.common.analytics.tga.VideoCallTrackerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.CallEventBuilder;
import unnamed.CardEventTracker;
import unnamed.CenteredImageSpan;
import unnamed.CircleTransform;
import unnamed.DeviceUtils;
import unnamed.DialogFrequencyLimiter;
import unnamed.DialogWindowManager;
import unnamed.DimenUtils;
import unnamed.DiscoverPageState;
import unnamed.EventTracker;
import unnamed.ImageLoadOptions;
import unnamed.Logger2;
import unnamed.MediaCallManager;
import unnamed.ScreenUtils;
import unnamed.ServerTimeManager;

public class SimulationCallPushDialog extends BaseCallConnectDialogFragment<DialogPushSimulationCallBinding, CallConnectViewModel> {
    /**
     * Stores the fairy-board entry twice: converted into an IM live wrapper tagged as a simulated
     * media call under "bundle_data", and raw under "bundle_media_call_info". initParam reads the
     * raw entry back together with the page index.
     */
    public static SimulationCallPushDialog create(FairyBoardResponseData.FairyBoardResponse fairyBuildCallUser, String pageIndex) {
        SimulationCallPushDialog dialogFragment = new SimulationCallPushDialog(pageIndex);
        dialogFragment.setIsCancelable(false);
        dialogFragment.setIsCanceledOnTouchOutside(false);
        dialogFragment.setAnimStyle(R.style.anim_alpha_style);
        dialogFragment.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFragment.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogFragment.setTransparent(true);
        dialogFragment.setDimAmount(0.8f);

        Bundle bundle = new Bundle();
        IMUser createIMUser = IMUserFactory.createIMUser(fairyBuildCallUser);
        IMLiveUserWrapper liveWrapperUser = IMUserFactory.createLiveWrapperUser(createIMUser, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION);
        bundle.putSerializable("bundle_data", liveWrapperUser);
        bundle.putSerializable("bundle_media_call_info", fairyBuildCallUser);
        bundle.putSerializable("bundle_page_index", pageIndex);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Milliseconds between frames of the dialing dots, so one four-frame cycle takes 1200 ms.
     */
    private static final int DOTS_ANIM_TIME = 300;
    /**
     * Invoked on every tap of the answer button after the click event is reported, whether or not
     * a call was started by that tap.
     */
    public interface AnswerCallback {
        void answerCall();
    }
    public VideoCallTrackerInfo videoCallTrackerInfo;
    public FairyBoardResponseData.FairyBoardResponse fairyBoardResponse;
    public AnswerCallback answerListener;
    /**
     * Set true only once startMediaCall actually dials. It makes later answer taps skip the
     * dialing logic, and it tells cancelSimulationCall and the hang-up handler that a real call is
     * in progress.
     */
    public boolean isCalling;
    public String pushPageName;
    public List<String> uids;
    /**
     * Wall-clock milliseconds captured in initData; the click and close events subtract it to
     * report how long the dialog was on screen.
     */
    public long showTime;
    /**
     * Set by either button. A hang-up after any earlier tap records failure reason 5.
     */
    public boolean hasClicked;
    public String pageIndex;

    /**
     * Becomes true only when the avatar entrance animation ends; until then startMediaCall defers
     * instead of dialing.
     */
    public boolean animationDone;

    /**
     * Marks an answer made before animationDone, so onAnimationEnd can start the call once the
     * entrance finishes.
     */
    public boolean hasPendingCall;

    /**
     * Both stay null until their posted or layout callbacks run; they are kept only so
     * onDestroyView can cancel them.
     */
    private ObjectAnimator haloAnimator;
    private AnimatorSet rippleAnimator;

    /**
     * Captured when the object is constructed, so getIMConnectingDuration measures from dialog
     * creation, not from the moment the call is dialed.
     */
    public long connectStartTime2 = ServerTimeManager.get().getRealTime();

    public SimulationCallPushDialog(String pageIndex) {
        super(pageIndex);
    }

    @Override
    public String getCallSource() {
        return String.valueOf(26);
    }

    @Override
    public String getClassName() {
        return SimulationCallPushDialog.class.getSimpleName();
    }

    @NonNull
    @Override
    public VideoCallTrackerInfo getVideoCallTrackerInfo() {
        // Created on the first request and reused afterwards, so every caller sees the same
        // tracker instance.
        if (null == videoCallTrackerInfo) {
            // 推送弹出的仿真来电
            videoCallTrackerInfo = new VideoCallTrackerInfo(19, -1, 2);
        }
        return videoCallTrackerInfo;
    }

    @Override
    public void initData() {
        super.initData();
        // The uid list holds the single fairy uid, or stays empty when no entry was passed; it is
        // reused by the click and close events.
        showTime = System.currentTimeMillis();
        uids = new ArrayList<>();
        if (fairyBoardResponse != null) {
            uids.add(fairyBoardResponse.getUid() + "");
        }
        DiscoverPageState.pushDialogShowEvent("7", uids, pushPageName, pageNode);
    }

    /**
     * Posted for 60 s when a call is dialed. On firing, it records failure reason 4, plays the
     * disconnect sound, ends the call and exits with a no-response message. Because isUserCall
     * returns false in this class, the fairy message is the one shown.
     */
    public final Runnable timeoutTask = () -> {
        failReason = 4;
        soundPoolManager.play(R.raw.audio_sound_disconnect);
        endCall();
        if (isUserCall()) {
            exit(this::dismissDialog, R.string.user_have_no_response);
        } else {
            exit(this::dismissDialog, R.string.fairy_have_no_response);
        }
    };

    @Override
    public void initListener() {
        super.initListener();
        // While not calling, the first answer ever shows a price confirmation, and the guide flag
        // is saved immediately, so the confirmation appears once even if the user cancels it.
        // After that, answers dial directly. The flag is only saved when both the wrapper and the
        // entry exist.
        mBinding.ivAnswer.setOnClickListener(v -> {
            if (!isCalling) {
                hasClicked = true;
                IMLiveUserWrapper imLiveWrapper = mViewModel.liveUserWrapper.getValue();
                if (!LocalDataSourceImpl.getInstance().hasGuideSimulationCall()) {
                    if (imLiveWrapper != null && (fairyBoardResponse != null)) {
                        IMUser imUser = imLiveWrapper.getImUser();
                        OtherSceneCallConfirmDialog confirmDialog = OtherSceneCallConfirmDialog.create(pageNode, 49, ServerProtocol.LiveVideoType.MEDIA_CALL_SIMULATION, imUser, fairyBoardResponse.getPrice());
                        confirmDialog.setDialogConfirmListener(dialogFragment -> {
                            startMediaCall(imLiveWrapper);
                            confirmDialog.dismissDialog();
                        });

                        confirmDialog.setDialogCancelListener(dialogFragment -> confirmDialog.dismissDialog());
                        confirmDialog.show(getFragmentManager(), "OtherSceneCallConfirmDialog");
                        LocalDataSourceImpl.getInstance().setGuideSimulationCall(true);
                    }
                } else {
                    if (imLiveWrapper != null) {
                        startMediaCall(imLiveWrapper);
                    }
                }
                // Reported for this page index on every answer tap made while not calling, whether
                // or not a call results.
                DialogFrequencyLimiter.getInstance().clickToCutForegroundShowCount(pageIndex);
                if (imLiveWrapper != null) {
                    IMUser imUser = imLiveWrapper.getImUser();
                    if (imUser != null && fairyBoardResponse != null) {
                        CardEventTracker.videoCallReceiveClickEvent(getVideoCallParams(imUser.getUid(), fairyBoardResponse.getPrice(), imLiveWrapper.getImUser().getUserType(), imLiveWrapper.getRoomId(), imLiveWrapper));
                    }
                }
            }
            // Sent on every answer tap, including taps made while already calling, with the dwell
            // time since showTime.
            DiscoverPageState.pushDialogClickEvent(
                    uids, "7", "7-1",
                    System.currentTimeMillis() - showTime,
                    0, pushPageName, pageNode);
            if (answerListener != null) {
                answerListener.answerCall();
            }
        });

        // A first tap with no earlier answer leaves failReason untouched; any earlier tap makes it
        // 5. The cancelled event is sent only when a call was actually dialed.
        mBinding.ivHangUp.setOnClickListener(v -> {
            if (hasClicked) {
                failReason = 5;
            }
            hasClicked = true;
            cancelSimulationCall(isCalling);
            if (isCalling) {
                sendCallCancelledEvent();
            }
        });
    }

    /**
     * Before the entrance animation ends, this only marks the call pending and returns. When gold
     * is short, it pauses the ring sound and opens the shop without dialing, and isCalling stays
     * false so the user can answer again. Example: price 60 and gold 40 opens the shop. Otherwise
     * it swaps the ring timeout for the no-response timeout, switches the UI to dialing and places
     * a video call.
     */
    private void startMediaCall(IMLiveUserWrapper imLiveWrapper) {
        if (!animationDone) {
            hasPendingCall = true;
            return;
        }
        hasPendingCall = false;
        if (fairyBoardResponse != null && mViewModel.getGold() < fairyBoardResponse.getPrice()) {
            pauseMediaCallSound();
            ShopActivity.start(getActivity(), 49);
        } else {
            // The ring timeout must go first; if it fired during dialing it would cancel a call
            // the user already accepted.
            handler.removeCallbacks(SimulationCallPushDialog.this.ringTimeoutTask);
            handler.postDelayed(timeoutTask, 60000);
            mBinding.ivAnswer.setVisibility(View.INVISIBLE);
            mBinding.tvDialing.setVisibility(View.VISIBLE);
            startAvatarCallAnim();
            mBinding.tvPrice.setVisibility(View.INVISIBLE);
            IMUser imUser = imLiveWrapper.getImUser();
            MediaCallManager.getInstance().startMediaCall(imUser.getUid(), imUser, imLiveWrapper.getRoomId(), IMMediaCallType.VIDEO, liveVideoType.source, imLiveWrapper.buildServerTGAParams(26).toString());
            preloadZGPublish(); // Preload ZG publish stream
            isCalling = true;
            onConnectStart();

            try {
                Analytics.getInstance().sendEvent("click_videocall", imUser.getUid());

            } catch (Exception e) {
                Logger2.e(e);
            }
        }
        // Runs in both branches, so the click, request and connecting events are also sent after a
        // shop redirect. Any exception while building or sending them is only logged.
        try {
            JSONObject videoCallParams = getVideoCallParams(imLiveWrapper.getImUser().getUid(), fairyBoardResponse.getPrice(), imLiveWrapper.getImUser().getUserType(), imLiveWrapper.getRoomId(), imLiveWrapper);
            boolean phoneTypeDisplay = LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay();
            videoCallParams.put("is_show_price_type", phoneTypeDisplay ? "1" : "0");
            EventTracker.getInstance().sendEvent("video_click", videoCallParams);
            EventTracker.getInstance().sendEvent("video_request", videoCallParams);
            EventTracker.getInstance().sendEvent("video_connecting", videoCallParams);
        } catch (Exception e2) {
            Logger2.d(EventTracker.TAG, e2);
        }
    }

    /**
     * Builds the shared call event with source 26, action 1 and receive type 2; any exception
     * during construction makes it return null. The answer click handler passes the result to the
     * receive-click event, and startMediaCall adds the price-display flag before sending it.
     */
    private CallEventBuilder getVideoCallParams(long serverUserId, int price, int userType, String matchId, IMLiveUserWrapper imLiveWrapper) {
        try {
            final CallEventBuilder eventBuilder = new CallEventBuilder(
                    String.valueOf(serverUserId), String.valueOf(userType), mViewModel.getUserAsset(),
                    String.valueOf(26), null, price, 0, matchId,
                    imLiveWrapper.getVideoCallExposureParams()
            );
            eventBuilder.put("action", 1);
            eventBuilder.put("receive_type", 2);
            return eventBuilder;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public long getIMConnectingDuration() {
        // Example: created at 1000 ms server time and queried at 4500 ms gives 3500 ms.
        long total = connectStartTime2;
        long num = ServerTimeManager.get().getRealTime();
        return num - total;
    }

    /**
     * Posted so it runs after the avatars are laid out. It moves both avatars from their current
     * offsets to symmetric positions, mirrored for RTL, and fades them in over 800 ms with
     * overshoot. Its end is what unlocks startMediaCall.
     */
    private void startAvatarAnim() {
        mBinding.ivSelfAvatar.post(() -> {
            // Division binds first, so half of 30 dp is added. Example at density 3 on a 1080 px
            // screen: 540 − 384 + 45 = 201 px.
            int translationUnit = (ScreenUtils.getScreenWidth() / 2) - DimenUtils.dp2px(128) + DimenUtils.dp2px(30) / 2;
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator rightIconAnim = ObjectAnimator.ofFloat(mBinding.ivSelfAvatar, "translationX", mBinding.ivSelfAvatar.getTranslationX(),  DeviceUtils.isRtl() ? -translationUnit :translationUnit);
            ObjectAnimator leftIconAnim = ObjectAnimator.ofFloat(mBinding.ivOtherAvatar, "translationX", mBinding.ivOtherAvatar.getTranslationX(), DeviceUtils.isRtl() ? translationUnit : -translationUnit);
            ObjectAnimator rightIconAlpha = ObjectAnimator.ofFloat(mBinding.ivSelfAvatar, "alpha", 0, 1);
            ObjectAnimator leftIconAlpha = ObjectAnimator.ofFloat(mBinding.ivOtherAvatar, "alpha", 0, 1);
            animatorSet.setDuration(800);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(rightIconAnim, leftIconAnim, rightIconAlpha, leftIconAlpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationDone = true;
                    if (hasPendingCall) {
                        IMLiveUserWrapper imLiveWrapper = mViewModel.liveUserWrapper.getValue();
                        if (imLiveWrapper != null) {
                            startMediaCall(imLiveWrapper);
                        }
                    }
                }
            });
            animatorSet.start();
        });
    }

    /**
     * Shifts the self avatar by +l and the other by −l, relative to wherever they currently are,
     * with no RTL mirroring. At density 3, l = 192 − 45 = 147 px.
     */
    private void startAvatarCallAnim() {
        mBinding.ivSelfAvatar.post(() -> {
            int l = (DimenUtils.dp2px(128) / 2) - (DimenUtils.dp2px(30) / 2);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator rightIconAnim = ObjectAnimator.ofFloat(mBinding.ivSelfAvatar, "translationX", mBinding.ivSelfAvatar.getTranslationX(), mBinding.ivSelfAvatar.getTranslationX() + l);
            ObjectAnimator leftIconAnim = ObjectAnimator.ofFloat(mBinding.ivOtherAvatar, "translationX", mBinding.ivOtherAvatar.getTranslationX(), mBinding.ivOtherAvatar.getTranslationX() - l);
            animatorSet.setDuration(800);
            animatorSet.playTogether(rightIconAnim, leftIconAnim);
            animatorSet.start();
        });

    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments are optional; without them fairyBoardResponse stays null, and the price,
        // exposure and uid steps elsewhere are skipped.
        if (null != getArguments()) {
            Bundle bundle = getArguments();
            fairyBoardResponse = (FairyBoardResponseData.FairyBoardResponse) bundle.getSerializable("bundle_media_call_info");
            pageIndex = bundle.getString("bundle_page_index");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The exposure flag is set on the entry before sending, so the same entry reports exposure
        // at most once, and only when a local user exists.
        if (fairyBoardResponse != null) {
            setSpendCoin(fairyBoardResponse.getPrice());
            BaseUserInfoEntity userInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
            if (userInfoEntity != null && !fairyBoardResponse.isExposure()) {
                FeedExposureRequest request = new FeedExposureRequest("14");
                fairyBoardResponse.setExposure(true);
                request.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfoEntity.getUid(), fairyBoardResponse, "14"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }
        }

        pushPageName = DiscoverPageState.getPushPageName();

        // Drops the ring icon from 120 dp above into its laid-out position.
        ObjectAnimator ringIconAnim = ObjectAnimator.ofFloat(mBinding.ivRing, "translationY", -DimenUtils.dp2px(120), mBinding.ivRing.getTranslationY());
        ringIconAnim.setInterpolator(new OvershootInterpolator());
        ringIconAnim.setDuration(800);
        ringIconAnim.start();

        startAvatarAnim();
        //旋转光环动画
        startRotationAnim();
        startRippleAnim(mBinding.vRipple);

        UserConfigResponse userConfigResponse = LocalDataSourceImpl.getInstance().getUserConfig();
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the config hides it.
        mBinding.tvPhoneType.setVisibility(userConfigResponse.isPhoneTypeDisplay() ? View.VISIBLE : View.INVISIBLE);
        mBinding.tvPhoneType.setText(R.string.phone_call_phone_video);
        DeviceUtils.setDrawableStart(mBinding.tvPhoneType,R.drawable.iocn_phone);
    }

    public void setOnAnswerListener(AnswerCallback listener) {
        answerListener = listener;
    }

    /**
     * Formats the price with the placeholder text, then covers those characters with a centered
     * diamond icon. When the localized string lacks the placeholder, indexOf returns −1 and the
     * text shows unchanged. Example: a placeholder at index 5 is spanned from 5 to 33.
     */
    public void setSpendCoin(int coin) {
        mBinding.tvPrice.setVisibility(View.VISIBLE);
        String text = getString(R.string.call_simulation_diamond_price, "R.drawable.icon_call_diamond", coin);
        int i = text.indexOf("R.drawable.icon_call_diamond");
        SpannableString spannable = new SpannableString(text);
        CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), R.drawable.icon_call_diamond_little, 1);
        if (i >= 0) {
            // 28 is the length of the "R.drawable.icon_call_diamond" placeholder
            spannable.setSpan(imageSpan, i, i + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, i, i + 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvPrice.setText(spannable);
    }

    /**
     * Posted to run after layout. It enlarges the halo 2.4 times and turns it one full revolution
     * every 20 s, linearly and without end.
     */
    private void startRotationAnim() {
        mBinding.ivHalo.post(() -> {
            mBinding.ivHalo.setScaleX(2.4f);
            mBinding.ivHalo.setScaleY(2.4f);
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mBinding.ivHalo, View.ROTATION, 0, 360);
            rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(20 * 1000);
            rotateAnim.start();
            haloAnimator = rotateAnim;
        });
    }

    private void startRippleAnim(View view) {
        // Waits for the first layout so the real size is known, and removes itself at once so the
        // ripple is created only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = view.getWidth();
                int height = view.getHeight();
                int rippleSpread = 50;
                // The spread of 50 px is split over the size. Example: a width of 200 scales to
                // 1.25 and a height of 100 to 1.5, while alpha fades from 1 to 0 every 1.5 s.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, rippleSpread / (float) width + 1f);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleX.setInterpolator(new LinearInterpolator());
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, rippleSpread / (float) height + 1f);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setInterpolator(new LinearInterpolator());
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                alpha.setInterpolator(new LinearInterpolator());

                AnimatorSet animator = new AnimatorSet();
                animator.playTogether(scaleX, scaleY, alpha);
                animator.setDuration(1500);
                animator.start();
                rippleAnimator = animator;
            }
        });
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper wrapper) {
        super.setUserInfo(wrapper);
        IMUser imUser = wrapper.getImUser();
        if (imUser != null) {
            Glide.with(getActivity()).load(imUser.getAvatar()).
                    apply(new ImageLoadOptions().transform(new CircleTransform()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default)).into(mBinding.ivOtherAvatar);

            mBinding.tvCallTip.setText(getString(R.string.call_simulation_make_contact, imUser.getNickname()));
        }
        UserInfoEntity userInfoEntity = mViewModel.getUserInfo();
        if (null != userInfoEntity) {
            Glide.with(getActivity()).load(userInfoEntity.getAvatar()).apply(new ImageLoadOptions().transform(new CircleTransform()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default)).into(mBinding.ivSelfAvatar);
        }
        handler.postDelayed(SimulationCallPushDialog.this.ringTimeoutTask, SimulationCallPushDialog.this.mViewModel.getRingTime());
    }

    @Override
    public Class<CallConnectViewModel> onBindViewModel() {
        return CallConnectViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_push_simulation_call;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * Cancels when ringing runs out. It normally sees isCalling as false, because dialing removes
     * this task.
     */
    public Runnable ringTimeoutTask = new Runnable() {
        @Override
        public void run() {
            cancelSimulationCall(isCalling);
        }
    };

    @Override
    public boolean isUserCall() {
        return false;
    }

    @Override
    public void showHungButton() {
        // do nothing
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(dotsAnimTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(dotsAnimTask);
    }

    /**
     * Cycles through four frames: blank, one, two and three dots. Each frame is three characters
     * wide, so the text width stays the same. The index is kept across pauses, so resuming
     * continues mid-cycle; after frame 3 it reaches 4 and resets to 0.
     */
    public final Runnable dotsAnimTask = new Runnable() {
        private int dotIndex;

        @Override
        public void run() {
            if (dotIndex >= 4) dotIndex = 0;
            String dots = "   ";
            switch (dotIndex) {
                case 0:
                    dots = "   ";
                    break;
                case 1:
                    dots = ".  ";
                    break;
                case 2:
                    dots = ".. ";
                    break;
                case 3:
                default:
                    dots = "...";
                    break;
            }
            mBinding.tvDialing.setText(getString(R.string.message_dialing) + dots);
            // Removing before reposting keeps a single loop alive, even if the task was posted
            // again by onResume while already running.
            handler.removeCallbacks(this);
            handler.postDelayed(this, DOTS_ANIM_TIME);
            dotIndex++;
        }
    };

    @Override
    public void onDestroyView() {
        // Stops the no-response timer so it cannot end a call after the view is gone.
        handler.removeCallbacks(timeoutTask);
        // The halo and the ripple repeat forever; they end with the view.
        if (haloAnimator != null) {
            haloAnimator.cancel();
        }
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // Hands control back to DialogWindowManager before the base teardown. The close event
        // follows with the total time the dialog was shown.
        DialogWindowManager.getInstance().continueShow(getActivity(), getFragmentManager());
        super.onDestroyView();
        DiscoverPageState.pushDialogCloseEvent(uids, "7", System.currentTimeMillis() - showTime, "2", pushPageName, pageNode);
    }
}
