/*
 * Runs one live one-to-one video session with a matched user, in one of three modes: a random
 * match, a direct video call, or the ROBOTO mode, which plays a recorded video through the base
 * class's player instead of a remote stream. initView reads the launch arguments and picks
 * livingType, then initListener and initViewObservable connect event-bus events and view-model
 * LiveData to the UI. The view model's liveState starts and ends the session, and
 * mVideoCallPermission receives the media-call permission replies that feed live time, recharge
 * prompts and the switch from a super call to a friend call. A random match can be upgraded to a
 * paid video call through a countdown guide, and each such switch resets the timing base and the
 * back-button lock. Counters raised in onCreate and onResume are lowered in onDestroyView and
 * onPause, so those pairs must stay matched.
 */
package com.talrilor.live.module.match.videocall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.android.im.model.newmsg.MsgGiftRequestEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.listener.FriendAgreeListener;
import com.talrilor.live.data.im.listener.FriendRequestListener;
import com.talrilor.live.data.source.http.request.ReportRequest;
import com.talrilor.live.data.source.http.response.MatchPCResponse;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentVideoLivingBinding;
import com.talrilor.live.databinding.LayoutMatchPcCountDownBinding;
import com.talrilor.live.databinding.LayoutMatchPcGuideBinding;
import com.talrilor.live.module.gift.GiftQueueView;
import com.talrilor.live.module.im.widget.input.gif.GifBean;
import com.talrilor.live.module.im.widget.liveinput.LiveInputView;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;
import com.talrilor.live.module.im.widget.message.LiveDebugView;
import com.talrilor.live.module.live.LiveChargeDialog;
import com.talrilor.live.module.live.LiveGiftDialog;
import com.talrilor.live.module.match.report.UserReportGuideDialog;
import com.talrilor.live.module.match.report.UserWarningDialog;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.member.MemberData;
import com.talrilor.live.module.message.TranslateLimitDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.report.UserReportInLiveDialog;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.umeng.analytics.MobclickAgent;
import com.zego.helper.ZGBaseHelper;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.BitmapBlurHelper;
import unnamed.MessageBuilder;
import unnamed.MediaCallManager;
import unnamed.ExceptionLogger;
import unnamed.StatusBarHelper;
import unnamed.TimeFormatUtils;
import unnamed.LiveNetworkQuality;
import unnamed.AvatarUrlUtil;
import unnamed.ActionCounter;
import unnamed.DensityUtils;
import unnamed.MediaPlayerBase;
import unnamed.Analytics;
import unnamed.ItemClickListener;
import unnamed.EmojiPanelListener;
import unnamed.SensitiveWordFilter;
import unnamed.EventTracker;
import unnamed.AvatarCropTransform;
import unnamed.ScreenshotHelper;
import unnamed.ToastUtils;
import unnamed.VipConfig;
import unnamed.CircleCropTransform;
import unnamed.TransformWrapper;
import unnamed.EventBusManager;
import unnamed.CallEventBuilder;
import unnamed.DimenUtils;
import unnamed.MatchInfoParams;
import unnamed.CollectionUtils;
import unnamed.SimpleAsyncTask;
import unnamed.PlayRangeUtils;
import unnamed.CardEventTracker;
import unnamed.InputCallback;
import unnamed.MenuCallback;
import unnamed.ImageLoadOptions;
import unnamed.ScreenUtils;
import unnamed.Logger;
import unnamed.IMManager;
import unnamed.ScreenshotCallback;
import unnamed.ThreadUtils;
import unnamed.MediaCallPermissionListener;
import unnamed.LiveManager;
import unnamed.BitmapPool;

/**
 * Generic over the view model type, but every use casts mViewModel to VideoLivingViewModel. The
 * friend listeners are attached to imViewModel only between onStart and onStop, and the
 * SurfaceTextureListener side is attached only while startBlur is in effect, to feed the blurred
 * background.
 */
public class VideoLivingFragment<VM extends VideoLivingViewModel> extends LiveWithRobotoFragment<FragmentVideoLivingBinding, VM>
        implements FriendRequestListener, FriendAgreeListener, TextureView.SurfaceTextureListener {

    private static final String TAG = VideoLivingFragment.class.getSimpleName();

    /**
     * Coin balance as last pushed by liveUserAsset. doSendGift lowers it locally right after
     * sending, so back-to-back gifts are checked against the reduced value before the delayed
     * refresh in pendingRefreshAsset brings in the server figure.
     */
    public int balance;
    private BitmapBlurHelper bitmapBlurHelper;
    private RandomMatchEntity randomMatchEntity;
    /**
     * Cleared for good when the user taps removeNoFaceButton, after which needNoFaceProtect
     * returns false and the no-face mask is not shown again in this session.
     */
    private boolean needFaceProtect = true;
    /**
     * -1 at start, 1 while the no-face view is shown and 0 once it is dismissed; the show and
     * dismiss methods act only when the value changes. Because -1 differs from 0, the first
     * dismiss also runs and clears blurImage.
     */
    private int faceDetectStatus = -1;
    /**
     * While true, handleOnBackPressed swallows the back press. BackVisibleTimer clears it once its
     * countdown ends, and reset sets it again after each call switch.
     */
    private boolean lockBack = true;

    public VideoCallTrackerInfo videoCallTrackerInfo;
    public boolean isUserCall;

    /**
     * Starts true, so no-face protection stays off until faceDiscover reports a status other than
     * 1.
     */
    private boolean mHasFace = true;

    private GiftQueueView mGiftQueueView;
    /**
     * Non-null once the match-to-paid-call guide has been inflated. The friendStatus observer
     * skips autoDisconnectVideoChat while it is set, and sendMatchInfoEvent reports it as
     * pc_status.
     */
    private LayoutMatchPcGuideBinding mLayoutMatchPcGuideBinding;
    private LayoutMatchPcCountDownBinding mLayoutMatchPcCountDownBinding;
    /**
     * Border-pulse animator for the last-five-seconds overlay; cancelled when a paid-call result
     * arrives or the view is destroyed.
     */
    private ValueAnimator mMatchPCCountDownAnimator;

    private CountDownTimer mMatchPcCountDownTimer;
    /**
     * Progress of the super-call-to-friend switch as set in this class: 1 once
     * superTransformResult arrives, 2 after the recharge dialog has been shown while waiting, 3
     * once a permission reply reports the transition, 4 when the request fails, and 0 at start or
     * when a failed request is retried. retryAutoSuperTransformFriend acts only on 2 and 4.
     */
    private int mWaitingTransformFriendStatus;
    public boolean mReceiveRequestGift = false;//true-received request gift
    /**
     * Set once the recharge image has been shown; reported as pay_button_status.
     */
    public boolean mShopShow;
    /**
     * "1-1" after a gift went out and "1-2" when sending was refused. If a request gift was
     * received but nothing was tried, sendMatchInfoEvent reports "2" instead.
     */
    public String mSendRequestGift;

    //super call to friend call status:status-result
    public String mSuperCallToFriendCallStatus = "-1";

    public VideoLivingFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return 2131558678;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class onBindViewModel() {
        return VideoLivingViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    /**
     * Each increase here has a matching decrease in onDestroyView, so the shared ActionCounter
     * counts return to where they were once this fragment's view is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionCounter.getInstance().imIncrease();
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActionCounter.getInstance().imDecrease();
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();

        // Video calls are not written to history here. A random match upgraded to a paid call
        // already stored its random part in switchToPCVideoCall before livingType became
        // VIDEO_CALL, so it is not stored twice.
        if (livingType != LivingType.VIDEO_CALL) {
            ((VideoLivingViewModel) mViewModel).insertVideoCallHistory(hasVideoSuccess,
                    livingType == LivingType.ROBOTO, randomMatchEntity);
        }

        // Clears the uid set in initView from the launch arguments.
        LiveManager.INSTANCE.setRandomLiveUid(0);
        // Undoes the keep-screen-on flag added in initView.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Mirrors the condition in initView: the permission handler is registered only for
        // non-ROBOTO sessions, so only those remove it and stop the permission requests.
        if (livingType != LivingType.ROBOTO) {
            IMManager.getInstance().removeMediaCallHandler(mVideoCallPermission);
            MediaCallManager.getInstance().stopMediaCallPermissionReq();
        }

        // Detaches this listener from the texture view before the blur helper is released, so no
        // later frame callback reaches a released helper.
        stopBlur();
        if (bitmapBlurHelper != null) {
            bitmapBlurHelper.release();
        }

        if (livingType != LivingType.VIDEO_CALL) {
            ((VideoLivingViewModel) mViewModel).setHasRandomMatch(true);
        }

        // Reads mLayoutMatchPcGuideBinding and the view model's report data, so it runs here while
        // those are still in place.
        sendMatchInfoEvent();

        // Without these, the countdown's onFinish could still call finishByReason(12), and the
        // animator could keep restyling the overlay after the view is destroyed.
        cancelMatchPcCountDown();

        cancelMatchPCAnimator();
    }

    /**
     * Acts only when the agreement comes from the matched user. setFriendStatus(1) also reaches
     * the friendStatus observer, which in a video call may offer the switch to a friend call.
     */
    @Override
    public void onFriendAgree(IMMessage iMMessage) {
        IMUser imUser = ((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser();
        if (iMMessage.fromId == imUser.getUid()) {
            ((VideoLivingViewModel) mViewModel).setFriendStatus(1);
            // Fades the request bar out, then hides it and puts alpha back to 1, so a later
            // setVisibility(VISIBLE) shows it opaque again.
            mBinding.friendRequestLayout.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.friendRequestLayout.setVisibility(View.GONE);
                    mBinding.friendRequestLayout.setAlpha(1f);
                }
            }).start();
            ToastUtils.showShort(VideoChatApp.get(), getString(2131886545, imUser.getNickname()));
            mBinding.messageListView.removeAddFriendGuide();
        }
    }

    /**
     * Only requests from the matched user count. An argument of 2 shows a blocking dialog, and any
     * other value shows an inline accept button. In both paths the relation and receive markers
     * are set to 1 when the request is shown and to 2 when it is accepted, and
     * postFriendRequest(1) sends the acceptance.
     */
    @Override
    public void onFriendRequest(IMMessage iMMessage, int i) {
        if (iMMessage.fromId == ((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()) {
            if (i == 2) {
                FriendRequestDialog friendRequestDialog = new FriendRequestDialog(pageNode);
                friendRequestDialog.setTransparent(true);
                friendRequestDialog.setAnimStyle(2131951890);
                friendRequestDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                friendRequestDialog.setIsCancelable(false);
                friendRequestDialog.setIsCanceledOnTouchOutside(false);
                // Confirming accepts the request and hides the bar at once, without the fade used
                // by the inline path.
                friendRequestDialog.setDialogConfirmListener(baseDialogFragment -> {
                    ((VideoLivingViewModel) mViewModel).postFriendRequest(1);
                    mBinding.friendRequestLayout.setVisibility(View.GONE);
                    ((VideoLivingViewModel) mViewModel).setLiveRelationCreate(2);
                    ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setReceiveFriendRequest(2);
                });
                friendRequestDialog.setDialogDismissListener(new BaseDialogFragment.DialogDismissListener() {
                    @Override
                    public void onDismiss(DialogFragment baseDialogFragment) {
                    }
                });
                friendRequestDialog.setUserName(iMMessage.fromNick);
                friendRequestDialog.show(getFragmentManager(), "FriendRequestDialog");
                ((VideoLivingViewModel) mViewModel).setLiveRelationCreate(1);
                ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setReceiveFriendRequest(1);
            } else {
                // Inline path: reveals the tip and accept button inside the existing request bar.
                mBinding.friendRequestTip.setVisibility(View.VISIBLE);
                mBinding.acceptFriendButton.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(mBinding.friendRequestLayout, new AutoTransition());
                mBinding.acceptFriendButton.setOnClickListener(v -> {
                    ((VideoLivingViewModel) mViewModel).postFriendRequest(1);
                    mBinding.friendRequestTip.setVisibility(View.GONE);
                    mBinding.acceptFriendButton.setVisibility(View.GONE);
                    // The fade of the whole bar waits for the end of the transition that hides the
                    // tip and button, so the two animations play one after the other instead of
                    // overlapping.
                    TransitionManager.beginDelayedTransition(mBinding.friendRequestLayout, new AutoTransition().addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(@NonNull Transition transition) {
                            super.onTransitionEnd(transition);
                            mBinding.friendRequestLayout.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    mBinding.friendRequestLayout.setVisibility(View.GONE);
                                    mBinding.friendRequestLayout.setAlpha(1f);
                                }
                            }).start();
                        }
                    }));
                    ((VideoLivingViewModel) mViewModel).setLiveRelationCreate(2);
                    ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setReceiveFriendRequest(2);
                });
                ((VideoLivingViewModel) mViewModel).setLiveRelationCreate(1);
                ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setReceiveFriendRequest(1);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    /**
     * Called for each new frame while startBlur has this listener attached. The frame is copied
     * into a pooled bitmap one sixteenth of the view's width and height (a 720x1280 view gives
     * 45x80), which keeps the blur cheap. The result is shown in blurImage and the bitmap goes
     * back to the pool.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        TextureView textureView = null;
        if (livingType == LivingType.ROBOTO) {
            // ROBOTO sessions blur the recorded video's texture view; the other types blur the
            // remote stream's view.
            textureView = videoPlayer.getTextureView();
        } else {
            textureView = mBinding.remoteTextureView;
        }
        Bitmap bitmap = textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 16,
                textureView.getHeight() / 16, Bitmap.Config.ARGB_8888));
        if (bitmap != null) {
            mBinding.blurImage.setImageBitmap(bitmapBlurHelper.blur(bitmap, 0.5f));
        }
        BitmapPool.putBitmap(bitmap);
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        // Keeps the screen on for the whole session; cleared in onDestroyView.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bitmapBlurHelper = new BitmapBlurHelper(getContext());

        // Launch arguments: "data" is the random match entity, "bundle_user_call" marks a call
        // this user started, tracker info falls back to new VideoCallTrackerInfo(0, -1, 0) when
        // absent, "bundle_video_call" forces VIDEO_CALL, and "bundle_data" carries the matched
        // user.
        Bundle nBundle = getArguments();
        if (nBundle != null) {
            randomMatchEntity = (RandomMatchEntity) nBundle.getSerializable("data");
            isUserCall = nBundle.getBoolean("bundle_user_call", false);
            videoCallTrackerInfo = (VideoCallTrackerInfo) nBundle.getSerializable("bundle_video_call_tracker");
            if (videoCallTrackerInfo == null) {
                videoCallTrackerInfo = new VideoCallTrackerInfo(0, -1, 0);
            }

            if (nBundle.getBoolean("bundle_video_call", false)) {
                livingType = LivingType.VIDEO_CALL;
            }

            IMLiveUserWrapper wrapper = (IMLiveUserWrapper) nBundle.getSerializable("bundle_data");
            if (wrapper != null) {
                // A ROBOTO session whose matched user has no video URL falls back to RANDOM, which
                // uses the remote texture view instead of the video player.
                if (livingType == LivingType.ROBOTO && TextUtils.isEmpty(wrapper.getVideo())) {
                    livingType = LivingType.RANDOM;
                }

                // Records the matched uid in LiveManager for the life of this view; onDestroyView
                // sets it back to 0.
                LiveManager.INSTANCE.setRandomLiveUid(wrapper.getImUser().getUid());
                ((VideoLivingViewModel) mViewModel).setMatchUserLive(wrapper, mBinding.remoteTextureView, mBinding.localTextureView);
                setUserInfo(wrapper);

                // For VIDEO_CALL the flag keeps its default false, so the token below is sent and
                // onResume and onPause count this screen as a media-call-disabled scene.
                if (livingType != LivingType.VIDEO_CALL) {
                    enableMediaCallPassiveInRandom = ((VideoLivingViewModel) mViewModel).isEnableMediaCallPassive();
                }

                if (!enableMediaCallPassiveInRandom) {
                    EventBusManager.getDefault().sendNoMsg("token_enter_live");
                }

                ((VideoLivingViewModel) mViewModel).setSource(wrapper.getSource());
            }
        }

        // ROBOTO sessions take no media-call permission replies; onDestroyView removes the handler
        // under the same condition.
        if (livingType != LivingType.ROBOTO) {
            IMManager.getInstance().addMediaCallHandler(mVideoCallPermission);
        }

        // A tap first closes an open emoji or other input panel and stops there. Otherwise it
        // toggles the overlay maskLayout and animates the change. The event source is "2" for a
        // video call, "1" for random and "0" for ROBOTO.
        mBinding.clearScreenView.setOnClickListener(v -> {
            if (resetInputView()) {
                return;
            }
            if (mBinding.maskLayout.getVisibility() == View.VISIBLE) {
                mBinding.maskLayout.setVisibility(View.GONE);
            } else {
                mBinding.maskLayout.setVisibility(View.VISIBLE);
            }

            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());

            try {
                JSONObject jo = new JSONObject();
                jo.put("source", livingType == LivingType.VIDEO_CALL ? "2" : livingType == LivingType.RANDOM ? "1" : "0");
                EventTracker.getInstance().sendEvent("video_calling_clear", jo);
            } catch (Exception e) {
                ExceptionLogger.e(EventTracker.TAG, e);
            }
        });

        mBinding.inputView.setEmojiPanel(getChildFragmentManager(), new EmojiPanelListener() {
            @Override
            public void onSendEmoji(Emojicon emojicon, int source) {
                addEmojiText(emojicon.getEmoji());
            }

            // GIFs are sent straight away through MediaCallManager. Nothing is sent when no
            // matched user is present.
            @Override
            public void onSendGif(GifBean gifBean, int source) {
                IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                if (wrapper == null) return;
                MediaCallManager.getInstance().sendLiveImageMsg(wrapper.getImUser().getUid(),
                        wrapper.getImUser(), 1,
                        gifBean.getUrl(), gifBean.getWidth(), gifBean.getHeight(), gifBean.getSize());
            }
        });

        mBinding.inputView.setInputCallback(new InputCallback() {
            @Override
            public void onClickEmoji() {
                mBinding.inputView.showEmojiPanel();
            }

            @Override
            public void onSendText(String text) {
                // Blank text and a missing matched user send nothing. Sensitive words are replaced
                // with '*' in doInBackground, and the filtered text is sent from onSuccess.
                IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                if (wrapper == null) return;
                if (CollectionUtils.notEmptyString(text)) {
                    ThreadUtils.execute(new SimpleAsyncTask<String>() {
                        @Override
                        public String doInBackground() {
                            return SensitiveWordFilter.getInstance().replaceSensitiveWord(text, '*');
                        }

                        @Override
                        public void onSuccess(String result) {
                            MediaCallManager.getInstance().sendLiveTextMsg(wrapper.getImUser().getUid(),
                                    wrapper.getImUser(), 1, result);
                        }
                    });
                }
            }

            @Override
            public void onInputting(String text) {

            }

            @Override
            public void onFocusChanged(boolean hasFocus) {

            }
        });
        mBinding.inputView.setMenuCallback(new MenuCallback() {
            // Camera facing for non-ROBOTO sessions: starts true, is flipped on each allowed tap
            // and is pushed with setFrontCam. ROBOTO uses switchFrontCam and leaves this field
            // alone.
            public boolean frontCam = true;

            @Override
            public void onClickMenuGif() {

            }

            @Override
            public void onClickMenuEmoji() {
                mBinding.inputView.showEmojiPanel();
            }

            @Override
            public void onClickSwitchCamera() {
                // Camera switching needs both VIP status and the VIP camera switch; anyone else is
                // sent to the membership page.
                if (((VideoLivingViewModel) mViewModel).isVipUser() && VipConfig.isVipCameraSwitchOn()) {
                    if (livingType == LivingType.ROBOTO) {
                        ZGBaseHelper.sharedInstance().switchFrontCam();
                    } else {
                        frontCam = !frontCam;
                        ZGBaseHelper.sharedInstance().setFrontCam(frontCam);
                    }
                } else {
                    MemberActivity.start(getActivity(), true, MemberData.CAMERA.ordinal(), 10);
                }
            }
        });
        // The bottom bar and gift button appear only while the emoji panel is up. Showing it
        // re-runs the recharge check, and hiding it also hides the recharge image.
        mBinding.inputView.setEmojiPanelListener(isShow -> {
            if (isShow) {
                mBinding.bottomBar.setVisibility(View.VISIBLE);
                mBinding.giftButton.setVisibility(View.VISIBLE);
                checkRechargeSwitchDuringCall();
            } else {
                mBinding.bottomBar.setVisibility(View.GONE);
                mBinding.giftButton.setVisibility(View.GONE);
                mBinding.rechargeImage.setVisibility(View.GONE);
            }
        });

        mBinding.giftButton.setOnClickListener(v -> {
            showLiveGiftDialog(11, false);
        });

        mBinding.closeButton.setOnClickListener(v -> {
            // Finish reason 1 is the same reason handleOnBackPressed records for an unlocked back
            // press.
            finishByReason(1);
        });
        mBinding.reportButton.setOnClickListener(v -> {
            reportUser();
        });

        // Starts the back-lock countdown. The close button stays hidden and back stays blocked
        // until BackVisibleTimer finishes.
        mHandler.post(mTimerBackVisible);
        mBinding.removeNoFaceButton.setOnClickListener(v -> {
            removeNoFaceView(v);
        });

        // Activated means no request has been sent yet. addFriendRequest deactivates the button,
        // so later taps only show a toast.
        mBinding.addFriendButton.setActivated(true);
        mBinding.addFriendButton.setOnClickListener(v -> {
            if (mBinding.addFriendButton.isActivated()) {
                addFriendRequest();
                ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setFriendRequestSend(1);
                mBinding.messageListView.removeAddFriendGuide();
            } else {
                ToastUtils.showShort(VideoChatApp.get(), 2131886544);
            }
        });

        ((ConstraintLayout.LayoutParams) mBinding.localTextureView.getLayoutParams()).topMargin += StatusBarHelper.getStatusBarHeight(this);

        //头像边框
        mBinding.avatarFrameView.getAvatarView().setBorderWidth(DensityUtils.dip2px(1));
        mBinding.avatarFrameView.getAvatarView().setBorderColor(Color.WHITE);
        // Test users get a debug button that lays a full-screen LiveDebugView over the session. It
        // does nothing if the activity or matched user is missing.
        if (((VideoLivingViewModel) mViewModel).isTestUser()) {
            mBinding.debugButton.setVisibility(View.VISIBLE);
            mBinding.debugButton.setOnClickListener(v -> {
                try {
                    if (getActivity() == null) {
                        return;
                    }
                    IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                    if (wrapper == null) {
                        return;
                    }
                    LiveDebugView v2 = new LiveDebugView(getActivity());
                    v2.setInfo(wrapper, livingType);
                    ((ViewGroup) mBinding.getRoot()).addView(v2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    ExceptionLogger.e(e);
                }
            });
        }

        // Returns at once unless this is a random match eligible for the paid-call upgrade.
        startMatchPcCountDown();

        // The recharge button opens the charge dialog with scene 54 for random matches, 55 for
        // video calls and -1 for ROBOTO.
        checkRechargeSwitchDuringCall();
        mBinding.rechargeImage.setOnClickListener(v -> {
            int scene = -1;
            if (livingType == LivingType.RANDOM) {
                scene = 54;
            }
            if (livingType == LivingType.VIDEO_CALL) {
                scene = 55;
            }

            LiveChargeDialog.create(scene, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                    .setOnShowListener(dialog1 -> onDialogShow())
                    .setOnDisMissListener(dialog12 -> onDialogDismiss())
                    .show(getChildFragmentManager());
        });
        // Shows the call-type badge without animation, and only for video calls with the display
        // switch on.
        setCallType(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Another part of the app can end this random session through this token; it finishes with
        // reason 7.
        EventBusManager.getDefault().register(this, "token_finish_random_by_media_call", this::finishByMediaCall);
        // Stream quality events update the stored publish and play values, and updateNetWorkStatus
        // then redraws the network banner from them.
        EventBusManager.getDefault().register(this, ZegoPublishStreamQuality.class, ZegoPublishStreamQuality.class, mb -> {
            liveNetworkQuality.publishQuality = mb.quality;
            updateNetWorkStatus();
        });
        EventBusManager.getDefault().register(this, ZegoPlayStreamQuality.class, ZegoPlayStreamQuality.class, mb -> {
            liveNetworkQuality.playQuality = mb.quality;
            liveNetworkQuality.playVkbps = mb.vkbps;
            updateNetWorkStatus();
        });

        // After any payment result, a super-to-friend switch that failed or is waiting for a
        // recharge is tried again.
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, __ -> {
            retryAutoSuperTransformFriend();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        ((VideoLivingViewModel) mViewModel).liveUserAsset.observe(this, v -> {
            this.balance = v;
        });
        ((VideoLivingViewModel) mViewModel).liveState.observe(this, state -> {
            // Maps live states to finish reasons: 3 to 16, 8 to 17, 9 to 18, 10 to 19, 11 to 20, 4
            // to 9 and 5 to 10. State 2 means video is flowing, state 6 hides the network banner
            // and state 7 shows it.
            if (state == 3) {
                finishByReason(16);
            } else if (state == 8) {
                finishByReason(17);
            } else if (state == 9) {
                finishByReason(18);
            } else if (state == 10) {
                finishByReason(19);
            } else if (state == 11) {
                finishByReason(20);
            } else if (state == 4) {
                finishByReason(9);
            } else if (state == 5) {
                finishByReason(10);
            } else if (state == 2) {
                // Marks the session as a successful video for the history record. It also sets the
                // fallback start used by getLiveTime when no permission info with a start time has
                // arrived yet.
                hasVideoSuccess = true;
                clientDefaultStartLivingTime = ServerTimeManager.get().getRealTime();

                startTimeTicker();
                // Schedules the first media-call permission request two seconds later.
                onLiveStart();
            } else if (state == 6) {
                mBinding.networkStatusLayout.setVisibility(View.GONE);
            } else if (state == 7) {
                mBinding.networkStatusLayout.setVisibility(View.VISIBLE);
                mBinding.networkStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231831, 0, 0, 0);
                mBinding.networkStatusText.setText(2131886729);
            }
        });

        ((VideoLivingViewModel) mViewModel).videoUrl.observe(this, url -> {
            // A video URL from the view model starts playback, which also schedules the finish at
            // the end of the allowed play range.
            startPlayVideo(mBinding.videoContainer, url);
        });

        ((VideoLivingViewModel) mViewModel).matchUser.observe(this, (IMLiveUserWrapper wrapper) -> {
            updateUserInfo(wrapper);
        });
        ((VideoLivingViewModel) mViewModel).giftSentEvent.observe(this, (IMMessage iMMessage) -> {
            playGift(iMMessage);
        });
        ((VideoLivingViewModel) mViewModel).matchState.observe(this, status -> {
            // Match state 1 starts feeding frames to the blurred background.
            if (status == 1) {
                startBlur();
            }
        });
        ((VideoLivingViewModel) mViewModel).faceDiscover.observe(this, status -> {
            // Negative statuses are ignored. Status 1 hides the no-face view and stops the blur.
            // Any other status asks for the no-face view, which shows nothing if protection is
            // off, and starts the blur.
            if (status >= 0) {
                mHasFace = status == 1;
                if (mHasFace) {
                    dismissNoFaceView();
                    stopBlur();
                } else {
                    showNoFaceView();
                    startBlur();
                }
            }
        });
        ((VideoLivingViewModel) mViewModel).reportGuideEvent.observe(this, data -> {
            // Report guide dialog that cannot be dismissed by the user. Showing it and each choice
            // are logged with the matched uid, and each choice is passed to reportGuide.
            UserReportGuideDialog dialog = new UserReportGuideDialog(pageNode);
            dialog.setAnimStyle(2131951890);
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.setIsCancelable(false);
            dialog.setIsCanceledOnTouchOutside(false);
            dialog.setTransparent(true);

            dialog.setContent(data.content);
            dialog.setReportListener(new UserReportGuideDialog.ReportListener() {
                @Override
                public void reportNow() {
                    ((VideoLivingViewModel) mViewModel).reportGuide(true);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                        EventTracker.getInstance().sendEvent("video_calling_report_guide_report_now", jo);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                }

                @Override
                public void notReport() {
                    ((VideoLivingViewModel) mViewModel).reportGuide(false);
                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                        EventTracker.getInstance().sendEvent("video_calling_report_guide_report_later", jo);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                }
            });
            dialog.showDialog(getActivity(), getFragmentManager());
            try {
                JSONObject jo = new JSONObject();
                jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                EventTracker.getInstance().sendEvent("video_calling_report_guide_show", jo);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
        ((VideoLivingViewModel) mViewModel).violationWarningEvent.observe(this, data -> {
            UserWarningDialog dialog = new UserWarningDialog(pageNode);
            dialog.setAnimStyle(2131951890);
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            dialog.setIsCancelable(false);
            dialog.setIsCanceledOnTouchOutside(false);
            dialog.setTransparent(true);

            dialog.setContent(data.content);
            dialog.showDialog(getActivity(), getFragmentManager());
        });

        ((VideoLivingViewModel) mViewModel).friendStatus.observe(this, new Observer<Integer>() {
            // Starts at -2, so the first value delivered is never treated as a change.
            public int lastFriendStatus = -2;

            @Override
            public void onChanged(Integer integer) {
                // While the paid-call guide is shown, the view model does not auto-disconnect. A
                // status of -2 is also skipped.
                if (mLayoutMatchPcGuideBinding == null && integer != -2) {
                    ((VideoLivingViewModel) mViewModel).autoDisconnectVideoChat(livingType, integer);
                }

                // Only in a video call, and only when a known earlier status changes to 1, the
                // switch to a friend call is offered.
                if (livingType == LivingType.VIDEO_CALL && lastFriendStatus != -2 && lastFriendStatus != integer && integer == 1) {
                    checkDispatchSuperToFriend();
                }
                lastFriendStatus = integer;
            }
        });

        ((VideoLivingViewModel) mViewModel).matchPCResult.observe(this, data -> {
            // A paid-call result stops the countdown and the pulse, detaches both guide overlays
            // if they are still attached, and then switches the session type.
            if (data != null) {

                cancelMatchPcCountDown();

                cancelMatchPCAnimator();

                if (mLayoutMatchPcGuideBinding != null && mLayoutMatchPcGuideBinding.getRoot().getParent() != null) {
                    mBinding.matchPcGuideContainer.removeView(mLayoutMatchPcGuideBinding.getRoot());
                }
                if (mLayoutMatchPcCountDownBinding != null && mLayoutMatchPcCountDownBinding.getRoot().getParent() != null) {
                    mBinding.matchPcCountDownContainer.removeView(mLayoutMatchPcCountDownBinding.getRoot());
                }

                switchToPCVideoCall(data);
            }
        });

        ((VideoLivingViewModel) mViewModel).matchPCStatus.observe(this, data -> {
            // A failed paid-call request only shows a toast and logs the failure; the countdown
            // keeps running.
            if (data == LoadStatus.FAILURE) {
                ToastUtils.showShort(getString(2131886727));
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                    EventTracker.getInstance().sendEvent("random_pc_failure", jo);
                } catch (Exception e) {
                    ExceptionLogger.e(e);
                }
            }
        });
        ((VideoLivingViewModel) mViewModel).matchPCUnavailable.observe(this, data -> {
            // Too little balance for the paid call: a toast, then the charge dialog with scene 53.
            if (data) {
                ToastUtils.showShort(getString(2131886240));

                LiveChargeDialog.create(53, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                        .setOnShowListener(dialog -> onDialogShow())
                        .setOnDisMissListener(dialog -> onDialogDismiss()).show(getFragmentManager());
            }
        });

        ((VideoLivingViewModel) mViewModel).superTransformResult.observe(this, data -> {
            // Auto mode marks the status "1-0" and injects a local guide message; manual mode
            // marks "2-0". The second part becomes 1 when a permission reply reports the
            // transition. Further guide actions in the message list are disabled.
            if (data != null) {
                boolean autoDispatch = mUserConfig.isSuperToFriendAuto();

                if (autoDispatch) {

                    mSuperCallToFriendCallStatus = "1-0";
                    //force dispatch super to friend msg
                    IMManager.getInstance().getMessageDispatcher().dispatchLiveMessage(
                            MessageBuilder.newBuilder(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid())
                                    .builderLiveSuperToFriendGuide(getString(2131886736), false)
                                    .build());
                } else {
                    mSuperCallToFriendCallStatus = "2-0";
                }

                mBinding.messageListView.disableSuperToFriendAction();
                // Waiting from here on: onPermission either completes the switch or, at a minute
                // boundary, prompts a recharge.
                mWaitingTransformFriendStatus = 1;

                ((VideoLivingViewModel) mViewModel).sendLiveSuperToFriendWaitingMsg(autoDispatch);
            }
        });

        ((VideoLivingViewModel) mViewModel).superTransformStatus.observe(this, status -> {
            // A failed request is marked 4, so the next payment result retries it.
            if (status == LoadStatus.FAILURE) {
                mWaitingTransformFriendStatus = 4;
            }
        });
        ((VideoLivingViewModel) mViewModel).superTransformUnavailable.observe(this, data -> {
            if (data) {
                ToastUtils.showShort(getString(2131886240));

                // Charge scene 60 for auto dispatch and 59 for manual, matching the prompt in
                // onPermission.
                int scene = mUserConfig.isSuperToFriendAuto() ? 60 : 59;
                LiveChargeDialog.create(scene, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                        .setOnShowListener(dialog -> onDialogShow())
                        .setOnDisMissListener(dialog -> onDialogDismiss()).show(getFragmentManager());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Friend events reach this fragment only while it is started; onStop clears both
        // listeners.
        imViewModel.setFriendRequestListener(this);
        imViewModel.setFriendAgreeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        imViewModel.setFriendRequestListener(null);
        imViewModel.setFriendAgreeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ROBOTO sessions restart the local camera preview on each resume.
        if (livingType == LivingType.ROBOTO) {
            ZGBaseHelper.sharedInstance().startPreview(mBinding.localTextureView);
        }
        StatusBarHelper.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(false).init();

        // Balanced by the decreases in onPause, including the disable-scene count, which uses the
        // same flag on both sides.
        ActionCounter.getInstance().increase();
        ActionCounter.getInstance().onVideoChatStart();
        ActionCounter.getInstance().increaseGemGold();
        if (!enableMediaCallPassiveInRandom) {
            ActionCounter.getInstance().increaseMediaCallDisableScene(this.getClass());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view model is torn down, and the last random-match time stored, only when the
        // activity itself is going away. A plain pause keeps the session running.
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            ((VideoLivingViewModel) mViewModel).destroyInternal();
            if (livingType != LivingType.VIDEO_CALL) {
                ((VideoLivingViewModel) mViewModel).updateLastRandomMatchTime();
            }
        }

        ActionCounter.getInstance().decrease();
        ActionCounter.getInstance().onVideoChatEnd();
        ActionCounter.getInstance().decreaseGemGold();
        if (!enableMediaCallPassiveInRandom) {
            ActionCounter.getInstance().decreaseMediaCallDisableScene(this.getClass());
        }
    }

    @Override
    public boolean handleOnBackPressed() {
        // Back first closes any open input panel, is then swallowed while the countdown lock
        // holds, and otherwise records finish reason 1 and lets the press go through.
        if (resetInputView()) {
            return true;
        }

        if (lockBack) {
            return true;
        }

        addFinishReason(1);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayerBase mp) {
        super.onPrepared(mp);
        mBinding.loadingView.setVisibility(View.INVISIBLE);

        ((VideoLivingViewModel) mViewModel).checkFriendGuide(getLiveTime());
    }

    @Override
    public void startPlayVideo(ViewGroup parent, String url) {
        super.startPlayVideo(parent, url);
        // Schedules finishByReason(11) at the end of the play range PlayRangeUtils derives from
        // the video duration and the configured range, so a ROBOTO video ends the session when
        // that range is used up.
        long playTime = PlayRangeUtils.getEndDuration(videoPlayer.getDuration(),
                LocalDataSourceImpl.getInstance().getUserConfig().getVideoPlayRange());
        mHandler.postDelayed(() -> {
            finishByReason(11);
        }, playTime);

        mBinding.videoContainer.setVisibility(View.VISIBLE);
        mBinding.localTextureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeTicker() {
        // ROBOTO sessions keep the base class ticker, and their time text comes from
        // onVideoProgress. Other sessions show getLiveTime formatted.
        if (livingType == LivingType.ROBOTO) {
            super.onTimeTicker();
        } else {
            mBinding.timeText.setText(TimeFormatUtils.formatTime(getLiveTime()));
        }
    }

    @Override
    public void onVideoProgress(long elapsedTime) {
        super.onVideoProgress(elapsedTime);
        mBinding.timeText.setText(TimeFormatUtils.formatTime(elapsedTime));
    }

    public void onLiveStart() {
        // Two seconds after the live starts, begins media-call permission requests for the room;
        // the replies arrive in mVideoCallPermission.onPermission. An OutOfMemoryError here closes
        // the activity and is reported.
        mHandler.postDelayed(() -> {
            try {
                MediaCallManager.getInstance().startMediaCallPermissionReq(((VideoLivingViewModel) mViewModel).matchUser.getValue().getRoomId(), IMMediaCallType.VIDEO);
            } catch (OutOfMemoryError e) {
                ExceptionLogger.e(e);
                finishActivity();
                MobclickAgent.reportError(VideoChatApp.get(), e);
            }
        }, 2000);
    }

    public boolean hasVideoSuccess;

    //----------------------BackVisibleTimer-------------------
    private final Runnable pendingRefreshAsset = () -> {
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
    };

    private final BackVisibleTimer mTimerBackVisible = new BackVisibleTimer();

    /**
     * Back-lock countdown. run reposts itself every second: the text reads 5s, 4s and so on down
     * to 0s as tickCount goes from 0 to 5. On the next run, with tickCount at 6, the close button
     * appears and lockBack clears, about six seconds after the first post.
     */
    public class BackVisibleTimer implements Runnable {

        public int tickCount;

        private BackVisibleTimer() {
        }

        /**
         * Relocks back and shows the countdown again. Callers remove pending runs before calling
         * this and then post again, which keeps two chains from ticking at once.
         */
        public void reset() {
            tickCount = 0;
            lockBack = true;
            mBinding.closeButton.setVisibility(View.INVISIBLE);
            mBinding.backCountDownText.setVisibility(View.VISIBLE);
        }

        @Override
        public void run() {
            if (tickCount > 5) {
                mBinding.closeButton.setVisibility(View.VISIBLE);
                mBinding.backCountDownText.setVisibility(View.GONE);
                lockBack = false;
            } else {
                mBinding.backCountDownText.setText(String.format(Locale.US, "%ds", 5 - tickCount));
                tickCount++;
                mHandler.postDelayed(this, 1000);
            }
        }
    }

    //----------------------live gift flow---------------------
    public void onDialogShow() {
        // The operation bar stays hidden while a gift or charge dialog is showing.
        mBinding.operationLayout.setVisibility(View.INVISIBLE);
    }

    public void onDialogDismiss() {
        mBinding.operationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Latest publish quality, play quality and play video bitrate from the stream events, read by
     * updateNetWorkStatus.
     */
    private LiveNetworkQuality liveNetworkQuality = new LiveNetworkQuality();

    /**
     * Fallback start time for getLiveTime. It is reset to the current server time on live state 2
     * and on each call switch.
     */
    public long clientDefaultStartLivingTime;
    /**
     * Set when the peer ended the video call with END.
     */
    public boolean mEndByUser;

    private void playGift(IMMessage giftMessage) {
        getIMVideoLiveGiftView().addData(giftMessage);
    }

    /**
     * The gift queue view is created and added to giftContainer on first use, and reused after
     * that.
     */
    private GiftQueueView getIMVideoLiveGiftView() {
        if (mGiftQueueView == null) {
            mGiftQueueView = GiftQueueView.createAndAddTo(mBinding.giftContainer, true);
        }
        return mGiftQueueView;
    }

    /**
     * Fills the header with the matched user's avatar, nickname and country, and wires the message
     * list actions. The avatar frame is shown only for VIP users.
     */
    public void setUserInfo(IMLiveUserWrapper wrapper) {
        IMUser imUser = wrapper.getImUser();

        Glide.with(mBinding.avatarFrameView.getAvatarView())
                .load(imUser.getAvatar())
                .apply(new ImageLoadOptions().transform(new AvatarCropTransform()).placeholder(2131231533)
                        .error(2131231533))
                .into(mBinding.avatarFrameView.getAvatarView());

        mBinding.nicknameText.setText(imUser.getNickname());
        mBinding.countryText.setText(AvatarUrlUtil.getCountryNameSafety(VideoChatApp.get(), imUser.getCountry()));

        mBinding.messageListView.setIMUser(imUser);
        mBinding.messageListView.setItemClickCallback(new ItemClickListener() {
            // Per-callback flag, so the automatic translate-limit prompt can appear once for this
            // message list.
            public boolean translateLimitShown;

            @Override
            public void onItemClickCallback(View itemView, String act, IMMessage message, int position) {
                switch (act) {
                    case "ACTION_CLICK_TRANSLATE_LIMIT_AUTO":
                        // the automatic hint is shown only once
                        if (translateLimitShown) {
                            break;
                        }
                        translateLimitShown = true;
                    // Without a break, the first automatic case falls into this one and shows the
                    // same toast and membership dialog as a manual tap.
                    case "ACTION_CLICK_TRANSLATE_LIMIT":
                        ToastUtils.showShort(VideoChatApp.get(), 2131886739);
                        TranslateLimitDialog translateLimitDialog = new TranslateLimitDialog(pageNode);
                        translateLimitDialog.setAnimStyle(2131951890);
                        translateLimitDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                        translateLimitDialog.setIsCancelable(false);
                        translateLimitDialog.setIsCanceledOnTouchOutside(false);
                        translateLimitDialog.setTransparent(true);

                        translateLimitDialog.setDialogConfirmListener(baseDialogFragment -> {
                            MemberActivity.start(getActivity(), true, MemberData.TRANSLATE.ordinal(), 8);
                        });
                        translateLimitDialog.showDialog(getActivity(), getFragmentManager());
                        break;
                    // A tap on the in-list add-friend guide sends the request and hides the inline
                    // accept controls; the send source is recorded as 2, against 1 for the header
                    // button.
                    case "ACTION_CLICK_ADD_FRIEND_GUIDE":
                        addFriendRequest();
                        mBinding.friendRequestTip.setVisibility(View.GONE);
                        mBinding.acceptFriendButton.setVisibility(View.GONE);
                        ((VideoLivingViewModel) mViewModel).getLiveReportEvent().setFriendRequestSend(2);
                        break;
                    // "2" marks a request started by hand from the guide message; the automatic
                    // path in checkDispatchSuperToFriend passes "1".
                    case "ACTION_CLICK_SUPER_TO_FRIEND_GUIDE":
                        ((VideoLivingViewModel) mViewModel).requestSuperTransformFriend("2", videoCallTrackerInfo);
                        break;
                    // A received gift request is turned into a gift bean and goes through the
                    // normal balance check in sendGift.
                    case "ACTION_CLICK_GIFT_REQUEST_SEND":
                        MsgExtensionData obj = message.extensionData;
                        if (obj instanceof MsgGiftRequestEntity) {
                            MsgGiftRequestEntity bean = (MsgGiftRequestEntity) obj;
                            sendGift(IMGiftBean.fromMsgGiftRequest(bean));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Records that a gift request arrived, which switches claim_gift_msg in the match report
        // away from "0".
        mBinding.messageListView.setRequestGiftCallback(() -> {
            mReceiveRequestGift = true;
        });

        mBinding.avatarFrameView.setAvatarFrameVisible(imUser.isVip());
    }

    /**
     * A negative selection start means there is no cursor, so the emoji is appended. Otherwise it
     * replaces the selected range; min and max let a backward selection (start 7, end 3) still
     * replace positions 3 to 7.
     */
    private void addEmojiText(String emoji) {
        int index = mBinding.inputView.getInput().getSelectionStart();
        int index2 = mBinding.inputView.getInput().getSelectionEnd();
        if (index < 0) {
            mBinding.inputView.getInput().append(emoji);
        } else {
            mBinding.inputView.getInput().getText().replace(Math.min(index, index2),
                    Math.max(index, index2), emoji, 0, emoji.length());
        }
    }

    /**
     * Sends a synthetic DEL key-down to the input, removing one unit before the cursor as the
     * keyboard would.
     */
    private void deleteEmojiText() {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
        mBinding.inputView.getInput().dispatchKeyEvent(event);
    }

    /**
     * Returns true when it closed a non-common input mode, and callers stop handling the tap or
     * back press at that point.
     */
    private boolean resetInputView() {
        if (mBinding.inputView.currentInputType() != LiveInputView.IMInputType.COMMON) {
            mBinding.inputView.setInputType(LiveInputView.IMInputType.COMMON);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gifts with value 0 are ignored. With too little local balance it shows a toast, opens the
     * gift dialog on its shop page (scene 31), logs the attempt with status 2 and marks the
     * request "1-2".
     */
    private void sendGift(IMGiftBean giftBean) {
        if (giftBean.getValue() == 0) return;
        if (balance >= giftBean.getValue()) {
            doSendGift(giftBean);
        } else {
            ToastUtils.showShort(VideoChatApp.get(), 2131886240);
            showLiveGiftDialog(31, true);

            IMLiveUserWrapper value = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
            if (value != null && value.getImUser() != null) {
                CardEventTracker.imClaimGiftClick(value.getImUser().getUid(), giftBean.getId(), balance, 2);
            }
            mSendRequestGift = "1-2";
        }
    }

    /**
     * A missing IM user or matched user marks "1-2" without sending. Otherwise a NORMAL-type copy
     * of the gift is sent and the value comes off the local balance right away. For example,
     * balance 100 and gift value 30 leave 70, which is logged with status 1. The gift gold is
     * added to the report, and the balance refresh is pushed back two seconds.
     */
    private void doSendGift(IMGiftBean giftBean) {
        IMLiveUserWrapper matchUserWrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
        if (MediaCallManager.getInstance().isNullUser()) {
            CardEventTracker.imClaimGiftClick(matchUserWrapper != null && matchUserWrapper.getImUser() != null ? matchUserWrapper.getImUser().getUid() : 0,
                    giftBean.getId(), balance, 0);
            mSendRequestGift = "1-2";
            return;
        }
        if (matchUserWrapper == null || matchUserWrapper.getImUser() == null) {
            mSendRequestGift = "1-2";
            return;
        }
        MediaCallManager.getInstance().sendLiveGift(matchUserWrapper.getImUser().getUid(),
                matchUserWrapper.getImUser(), new IMGiftBean(giftBean.getAnimation(), giftBean.getId(), giftBean.getImage(),
                        giftBean.getName(), MsgGiftEntity.GiftType.NORMAL.value(), giftBean.getValue(), giftBean.getKind(), giftBean.isVoice()), GiftScene.NORMAL);
        balance = balance - giftBean.getValue();
        mHandler.removeCallbacks(pendingRefreshAsset);
        mHandler.postDelayed(pendingRefreshAsset, 2000);
        ((VideoLivingViewModel) mViewModel).getLiveReportEvent().addGiftGold(giftBean.getValue());

        CardEventTracker.imClaimGiftClick(matchUserWrapper.getImUser().getUid(), giftBean.getId(), balance, 1);
        mSendRequestGift = "1-1";
    }

    /**
     * Shows nothing when there is no matched user. The operation bar is hidden while the dialog is
     * open.
     */
    private void showLiveGiftDialog(int giftScene, boolean setShopPage) {
        IMLiveUserWrapper matchUserWrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
        if (matchUserWrapper != null) {
            LiveGiftDialog dialog = LiveGiftDialog.create(matchUserWrapper.getImUser(), pageNode, giftScene, setShopPage);
            dialog.setOnShowListener((d) -> onDialogShow());
            dialog.setOnDisMissListener((d1) -> onDialogDismiss());
            dialog.show(getChildFragmentManager());
        }
    }

    /**
     * The report button stays disabled until the report dialog is dismissed or cannot be shown. The reported duration
     * is whole seconds since pageStartTime.
     */
    private void reportUser() {
        mBinding.reportButton.setEnabled(false);
        // The composed screen bitmap is taken before the helper runs; the dialog opens only in its
        // success callback.
        new ScreenshotHelper(mActivity).takeScreenshot(getScreenshot(), new ScreenshotCallback() {
            @Override
            public void onSuccess(@NonNull File file) {
                try {
                    IMLiveUserWrapper value = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                    UserReportInLiveDialog chooseDialog =
                            UserReportInLiveDialog.create(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser(), file, 1, pageNode);
                    // Dismissing the dialog re-enables the report button, and confirming a report
                    // ends the session with reason 4.
                    chooseDialog.setOnDisMissListener(dialog -> {
                        mBinding.reportButton.setEnabled(true);
                    });
                    chooseDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                        @Override
                        public void confirm() {
                            finishByReason(4);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    chooseDialog.setReportRequest(new ReportRequest(
                            value.getImUser().getUid(),
                            0,
                            value.getRoomId(),
                            (int) ((ServerTimeManager.get().getRealTime() - pageStartTime) / 1000),
                            0));
                    chooseDialog.show(getFragmentManager());
                } catch (Exception e) {
                    // Any failure while building the dialog is logged and gives the button back,
                    // so it does not stay disabled.
                    ExceptionLogger.e(e);
                    mBinding.reportButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure() {
                mBinding.reportButton.setEnabled(true);
            }
        }, true, true);

        try {
            JSONObject jo = new JSONObject();
            jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
            EventTracker.getInstance().sendEvent("video_calling_report_click", jo);
        } catch (Exception e) {
            ExceptionLogger.e(e);
        }
    }

    /**
     * Composes a picture of the call on a bitmap the size of the overlay. The remote frame, or for
     * ROBOTO the current video frame, is drawn at the origin. The local preview is drawn at its
     * own position for non-ROBOTO sessions, and the overlay is drawn last on top. The overlay's
     * drawing cache is turned off again afterwards.
     */
    private Bitmap getScreenshot() {
        mBinding.maskLayout.setDrawingCacheEnabled(true);
        mBinding.maskLayout.buildDrawingCache();
        mBinding.maskLayout.setDrawingCacheBackgroundColor(0x0);
        Bitmap maskBitmap = mBinding.maskLayout.getDrawingCache();

        Bitmap surfaceViewBitmap = null;
        if (livingType == LivingType.ROBOTO) {
            surfaceViewBitmap = videoPlayer.getFrameBitmap();
        } else {
            surfaceViewBitmap = mBinding.remoteTextureView.getBitmap();
        }

        Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        resultBitmap.setHasAlpha(true);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(resultBitmap);
        if (surfaceViewBitmap != null) {
            canvas.drawBitmap(surfaceViewBitmap, 0, 0, paint);
        }

        Bitmap localBitmap = mBinding.localTextureView.getBitmap();
        if (livingType != LivingType.ROBOTO && localBitmap != null) {
            canvas.drawBitmap(localBitmap, mBinding.localTextureView.getLeft(), mBinding.localTextureView.getTop(), paint);
        }
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        canvas.save();
        canvas.restore();
        mBinding.maskLayout.setDrawingCacheEnabled(false);

        return resultBitmap;
    }

    /**
     * The paid-call upgrade is offered only in random matches, and then only when local data
     * allows it for this matched user.
     */
    private boolean isMatchToPCAvailable() {
        if (livingType != LivingType.RANDOM) {
            return false;
        }
        return LocalDataSourceImpl.getInstance()
                .isMatchToPCAvailable(((VideoLivingViewModel) mViewModel).matchUser.getValue(), true);
    }

    private void removeNoFaceView(View view) {
        needFaceProtect = false;
        dismissNoFaceView();
    }

    /**
     * Also runs from the initial -1 state. It clears the blurred frame and hides the mask and tip,
     * but leaves removeNoFaceButton's visibility as it is.
     */
    private void dismissNoFaceView() {
        if (faceDetectStatus != 0) {
            faceDetectStatus = 0;
            mBinding.blurImage.setImageBitmap(null);
            mBinding.noFaceMask.setVisibility(View.GONE);
            mBinding.noFaceTip.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless protection applies. On the first show, "1" shows mask and tip without
     * the remove button, "2" hides mask and tip, and "0" or any other value shows all three.
     */
    private void showNoFaceView() {
        if (!needNoFaceProtect()) return;

        if (faceDetectStatus != 1) {
            faceDetectStatus = 1;
            String button_click = ((VideoLivingViewModel) mViewModel).getWhetherTheButtonDisplayed();
            if ("0".equals(button_click)) {
                mBinding.noFaceMask.setVisibility(View.VISIBLE);
                mBinding.noFaceTip.setVisibility(View.VISIBLE);
                mBinding.removeNoFaceButton.setVisibility(View.VISIBLE);
            } else if ("1".equals(button_click)) {
                mBinding.noFaceMask.setVisibility(View.VISIBLE);
                mBinding.noFaceTip.setVisibility(View.VISIBLE);
                mBinding.removeNoFaceButton.setVisibility(View.GONE);
            } else if ("2".equals(button_click)) {
                mBinding.noFaceMask.setVisibility(View.GONE);
                mBinding.noFaceTip.setVisibility(View.GONE);
            } else {
                mBinding.noFaceMask.setVisibility(View.VISIBLE);
                mBinding.noFaceTip.setVisibility(View.VISIBLE);
                mBinding.removeNoFaceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaching this listener makes each new frame of the chosen texture view update the blurred
     * background in onSurfaceTextureUpdated.
     */
    private void startBlur() {
        if (livingType == LivingType.ROBOTO) {
            videoPlayer.getTextureView().addSurfaceTextureListener(this);
        } else {
            mBinding.remoteTextureView.addSurfaceTextureListener(this);
        }
    }

    /**
     * Uses the same view choice as startBlur. The only type change here is RANDOM to VIDEO_CALL,
     * which keeps the remote texture view, so start and stop reach the same view.
     */
    private void stopBlur() {
        if (livingType == LivingType.ROBOTO) {
            videoPlayer.getTextureView().removeSurfaceTextureListener(this);
        } else {
            mBinding.remoteTextureView.removeSurfaceTextureListener(this);
        }
    }

    /**
     * Protection applies only when no face is seen, the user has not dismissed it, and the view
     * model has the blur effect on.
     */
    private boolean needNoFaceProtect() {
        return !mHasFace && needFaceProtect && ((VideoLivingViewModel) mViewModel).isBlurEffect();
    }

    /**
     * postFriendRequest(0) sends a request, whereas 1 accepts one. The button is deactivated so it
     * cannot send twice, and the relation marker is set to 0. The analytics call sits in a try
     * block because the matched user may be missing.
     */
    private void addFriendRequest() {
        ((VideoLivingViewModel) mViewModel).postFriendRequest(0);
        mBinding.addFriendButton.setImageResource(2131231770);
        mBinding.addFriendButton.setActivated(false);
        ((VideoLivingViewModel) mViewModel).setLiveRelationCreate(0);
        try {
            IMUser value = ((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser();
            if (value != null) {
                long uid = value.getUid();
                Analytics.getInstance().sendEvent("add_friend_from_call", uid);
            }
        } catch (Exception e) {
            ExceptionLogger.e(e);
        }
    }

    /**
     * The request bar is shown only while this user's own request is unsent and the two are not
     * yet friends; friend status 1 also removes the add-friend guide.
     */
    private void updateUserInfo(IMLiveUserWrapper wrapper) {
        if (mBinding.addFriendButton.isActivated()) {
            mBinding.friendRequestLayout.setVisibility(wrapper.getFriendStatus() != 1 ? View.VISIBLE : View.GONE);
        }
        if (wrapper.getFriendStatus() == 1) {
            mBinding.messageListView.removeAddFriendGuide();
        }
    }

    /**
     * While live state 7 shows its own warning, stream quality leaves the banner alone. Publish
     * quality is used when above 0, otherwise play quality: publish 0 and play 3 give state 3 and
     * the third icon, while 1 keeps the default icon. With both at 0, a play bitrate below 100
     * shows a low-bandwidth warning, and anything else hides the banner.
     */
    private void updateNetWorkStatus() {
        if (((VideoLivingViewModel) mViewModel).liveState.getValue() == 7) return;
        int state = liveNetworkQuality.publishQuality;
        state = state > 0 ? state : liveNetworkQuality.playQuality;
        if (state > 0) {
            mBinding.networkStatusLayout.setVisibility(View.VISIBLE);
            mBinding.networkStatusText.setText(2131886729);
            int icon = 2131231828;
            if (state == 2) {
                icon = 2131231829;
            } else if (state == 3) {
                icon = 2131231830;
            }
            mBinding.networkStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        } else {
            if (liveNetworkQuality.playVkbps < 100.0) {
                mBinding.networkStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231830, 0, 0, 0);
                mBinding.networkStatusLayout.setVisibility(View.VISIBLE);
                mBinding.networkStatusText.setText(2131886740);
            } else {
                mBinding.networkStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last permission reply whose error is UNKNOWN; getLiveTime and the transition check read it.
     */
    public IMMediaCallPermissionInfo imMediaCallPermissionInfo;

    /**
     * With permission info carrying a start time, the start is startTime plus freeTime, plus
     * perCallTime once the transition happened. Otherwise the fallback start is used. For example,
     * startTime 1,000,000, freeTime 30,000 and server time 1,090,000 give 60,000. A start at or
     * below 0 returns 0, and a start in the future also returns 0.
     */
    public long getLiveTime() {
        long _clientDefaultStartLivingTime = 0;
        if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.startTime > 0) {
            _clientDefaultStartLivingTime = imMediaCallPermissionInfo.startTime + imMediaCallPermissionInfo.freeTime;
            if (imMediaCallPermissionInfo.transitionResult) {
                _clientDefaultStartLivingTime += imMediaCallPermissionInfo.perCallTime;
            }
        } else {
            _clientDefaultStartLivingTime = clientDefaultStartLivingTime;
        }

        if (_clientDefaultStartLivingTime <= 0) {
            return 0;
        }

        long time = ServerTimeManager.get().getRealTime() - _clientDefaultStartLivingTime;
        return time > 0 ? time : 0;
    }

    /**
     * Registered with IMManager for non-ROBOTO sessions. lastMinute holds the charge minute from
     * the previous reply, and transitionHandled ensures the friend-call switch runs once.
     */
    private MediaCallPermissionListener mVideoCallPermission = new MediaCallPermissionListener() {
        public int lastMinute = -1;
        public boolean transitionHandled;

        @Override
        public void onAccepted(IMMediaCallAcceptedInfo _mediaCallAcceptedInfo) {
            Logger.i(TAG, "onAccepted:" + _mediaCallAcceptedInfo);
        }

        @Override
        public void onConnected(IMMediaCallConnectInfo _mediaCallConnectInfo) {
            Logger.i(TAG, "onConnected:" + _mediaCallConnectInfo);
        }

        // Only video calls react, and only to the matched peer. Declines and cancels are ignored,
        // and END finishes with reason 8 when this user started the call or 2 otherwise.
        @Override
        public void onFinished(IMMediaCallFinishInfo _mediaCallFinishInfo) {
            Logger.i(TAG, "onFinished:" + _mediaCallFinishInfo);
            if (livingType == LivingType.VIDEO_CALL) {
                IMLiveUserWrapper matchUser = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                if (matchUser != null && _mediaCallFinishInfo.peerUid == matchUser.getImUser().getUid()) {
                    IMMediaCallMsgType type = _mediaCallFinishInfo.msgType;
                    if (type == IMMediaCallMsgType.DECLINE_BY || type == IMMediaCallMsgType.CANCEL || type == IMMediaCallMsgType.CANCEL_BY) {
                    } else if (type == IMMediaCallMsgType.END) {
                        Logger.i("media call", "finish: onFinished type = END");
                        int reason = isUserCall ? 8 : 2;
                        mEndByUser = true;
                        finishByReason(reason);
                    }
                }
            }
        }

        @Override
        public void onError(IMMediaCallErrorInfo _mediaCallErrorInfo) {
            Logger.i(TAG, "onError:" + _mediaCallErrorInfo);
            if (livingType == LivingType.VIDEO_CALL) {

            }
        }

        @Override
        public void onPermission(IMMediaCallPermissionInfo permissionInfo) {
            // Replies carrying an error do not replace the stored info, but the rest of the method
            // still runs on them.
            if (permissionInfo.error == IMMediaCallError.UNKNOWN) {
                imMediaCallPermissionInfo = permissionInfo;
            }
            ((VideoLivingViewModel) mViewModel).checkFriendGuide(getLiveTime());

            //charge time
            int minute = (int) ((getLiveTime() - 2000) / 60000);
            if (minute < 0) {
                minute = 0;
            }
            boolean needShowRecharge = false;
            if (lastMinute >= 0 && minute >= 1) {
                needShowRecharge = minute != lastMinute;
            }
            lastMinute = minute;

            if (livingType == LivingType.VIDEO_CALL) {
                Logger.i(TAG, "onPermission:" + permissionInfo);

                // The call ended on the server side; the session finishes with reason 6, and the
                // rest of this reply is still processed.
                if (permissionInfo.error == IMMediaCallError.MEDIA_CALL_END) {
                    finishByReason(6);
                }

                // The transition is handled once. A status of "-1" means no switch was requested
                // here and stays as it is; otherwise it gets suffix 1, with the prefix taken from
                // the current auto setting.
                if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.transitionResult && !transitionHandled) {
                    transitionHandled = true;
                    mWaitingTransformFriendStatus = 3;

                    if (!TextUtils.equals(mSuperCallToFriendCallStatus, "-1")) {
                        if (mUserConfig.isSuperToFriendAuto()) {
                            mSuperCallToFriendCallStatus = "1-1";
                        } else {
                            mSuperCallToFriendCallStatus = "2-1";
                        }
                    }

                    onSuperCallTransformFriendCall();
                } else if (mWaitingTransformFriendStatus == 1) {
                    if (needShowRecharge) {
                        mWaitingTransformFriendStatus = 2;
                        ToastUtils.showShort(getString(2131886240));
                        int scene = -1;
                        if (mUserConfig.isSuperToFriendAuto()) {
                            scene = 60;
                        } else {
                            scene = 59;
                        }

                        LiveChargeDialog.create(scene, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                                .setOnShowListener(dialog -> onDialogShow())
                                .setOnDisMissListener(dialog -> onDialogDismiss()).show(getFragmentManager());
                    }
                }
            }
        }
    };

    /**
     * Handler for the event-bus token registered in initListener.
     */
    public void finishByMediaCall() {
        finishByReason(7);
    }

    /**
     * Read from the view model in initView for non-video-call sessions. When false, entering the
     * live is announced and this screen counts as media-call disabled.
     */
    public boolean enableMediaCallPassiveInRandom;

    /**
     * Sent only for RANDOM and ROBOTO sessions; any failure, such as a missing matched user, is
     * logged and drops the event. Cost is split so the parts never exceed the total: total 50 with
     * gifts 20 reports video 30 and gifts 20, while gifts 60 against total 50 reports video 50 and
     * gifts 0.
     */
    private void sendMatchInfoEvent() {
        if (livingType == LivingType.RANDOM || livingType == LivingType.ROBOTO) {

            try {
                long time = getLiveTime();

                JSONObject jo = new MatchInfoParams(
                        String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().getGender()),
                        ((VideoLivingViewModel) mViewModel).getGold(),
                        LocalDataSourceImpl.getInstance().getRandomMatchIndex());

                jo.put("to_userType", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUserType()));
                jo.put("duration", time);
                jo.put("relation_create", String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().getRelation_create()));
                jo.put("relation_status", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getFriendStatus()));
                jo.put("diamond_cost", ((VideoLivingViewModel) mViewModel).getLiveReportEvent().getGoldCost(((VideoLivingViewModel) mViewModel).getGold()));

                int total_gold_cost = ((VideoLivingViewModel) mViewModel).getLiveReportEvent().getGoldCost(((VideoLivingViewModel) mViewModel).getGold());
                int gift_gold_cost = ((VideoLivingViewModel) mViewModel).getLiveReportEvent().getGiftGold();
                if (gift_gold_cost >= total_gold_cost) {
                    jo.put("video_diamond_cost", total_gold_cost);
                    jo.put("gift_diamond_cost", 0);
                } else {
                    jo.put("video_diamond_cost", (total_gold_cost - gift_gold_cost));
                    jo.put("gift_diamond_cost", gift_gold_cost);
                }
                jo.put("reason_char", getPageCloseReason());
                jo.put("reason_chars", getPageCloseReasons());
                jo.put("push_crash_time", ((VideoLivingViewModel) mViewModel).getLiveReportEvent().getPublishFailureDuration(time));
                jo.put("play_crash_time", ((VideoLivingViewModel) mViewModel).getLiveReportEvent().getPlayFailureDuration(time));
                jo.put("to_con_version", ((VideoLivingViewModel) mViewModel).matchUser.getValue().getProtoVersion());
                jo.put("con_version", "V3");
                jo.put("relation_request", String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().getFriendRequestSend()));
                jo.put("relation_receive", String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().getReceiveFriendRequest()));
                jo.put("add_friend_show", String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().isAddFriendGuideShowed() ? 1 : 0));
                jo.put("warning_show", String.valueOf(((VideoLivingViewModel) mViewModel).getLiveReportEvent().getWarning()));
                IMLiveUserWrapper value = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                if (value.getImUser().getUserType() == 2) {
                    jo.put("is_real_person", !TextUtils.isEmpty(value.getVideo()));
                }
                jo.put("to_uid", String.valueOf(value.getImUser().getUid()));
                jo.put("load_time", value.getConnectTime());
                // "1" when the paid-call guide was inflated during this session.
                jo.put("pc_status", mLayoutMatchPcGuideBinding != null ? "1" : "0");

                if (mReceiveRequestGift) {
                    jo.put("claim_gift_msg", TextUtils.isEmpty(mSendRequestGift) ? "2" : mSendRequestGift);
                } else {
                    jo.put("claim_gift_msg", "0");
                }
                jo.put("room_id", ((VideoLivingViewModel) mViewModel).matchUser.getValue().getRoomId());
                jo.put("pay_button_status", mShopShow ? "1" : "0"); //show_pay_button 1=show

                EventTracker.getInstance().sendEvent("random_match_info", jo);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }

        }
    }

    /**
     * Only a random match can switch. Its random part is reported and stored first, while
     * livingType is still RANDOM. The type then becomes VIDEO_CALL as a call this user started,
     * with a new timing base, tracker source 31, a relocked back button and new permission
     * requests.
     */
    private void switchToPCVideoCall(MatchPCResponse response) {
        if (livingType == LivingType.RANDOM) {
            sendMatchInfoEvent();
            ((VideoLivingViewModel) mViewModel).insertVideoCallHistory(hasVideoSuccess, false, randomMatchEntity);

            //switch to video call
            livingType = LivingType.VIDEO_CALL;
            isUserCall = true;
            clientDefaultStartLivingTime = ServerTimeManager.get().getRealTime();

            ((VideoLivingViewModel) mViewModel).onSwitchToPCVideoCall();

            videoCallTrackerInfo.from = 31;
            mBinding.messageListView.removeMatchToPC();
            // Removes the pending countdown step before reset so only one BackVisibleTimer chain
            // runs.
            mHandler.removeCallbacks(mTimerBackVisible);
            mTimerBackVisible.reset();
            mHandler.post(mTimerBackVisible);

            ToastUtils.showShort(getString(2131886738));

            IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
            if (wrapper != null) {
                MediaCallManager.getInstance().sendLiveMatchPCSuccessMsg(wrapper.getImUser().getUid(),
                        wrapper.getImUser(), 1, String.valueOf(response.getPrice()));
                videoCallTrackerInfo.priceType = response.getCallType();
            }

            // Video calls rely on permission replies for timing and charging, so they start as
            // soon as the type changes.
            MediaCallManager.getInstance().startMediaCallPermissionReq(((VideoLivingViewModel) mViewModel).matchUser.getValue().getRoomId(), IMMediaCallType.VIDEO);

            try {
                JSONObject jo = new JSONObject();
                jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                EventTracker.getInstance().sendEvent("random_pc_success", jo);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }

            setCallType(false);
        }
    }

    /**
     * Each offer raises the stored anchor count by one, and a tap on the guide resets it and the
     * freeze count to 0. The guide counts down from the configured number of seconds in 20 ms
     * ticks, and the session ends with reason 12 if the countdown runs out.
     */
    private void startMatchPcCountDown() {
        if (!isMatchToPCAvailable()) {
            return;
        }
        //increase match anchor count
        int anchorCount = LocalDataSourceImpl.getInstance().getMatchAnchorCount() + 1;
        LocalDataSourceImpl.getInstance().setMatchAnchorCount(anchorCount);

        mLayoutMatchPcGuideBinding = LayoutMatchPcGuideBinding.inflate(getLayoutInflater(), mBinding.matchPcGuideContainer, false);
        mLayoutMatchPcGuideBinding.getRoot().setOnClickListener(v -> {
            ((VideoLivingViewModel) mViewModel).requestMatchTransformPC();
            //reset match anchor count
            LocalDataSourceImpl.getInstance().setMatchAnchorCount(0);
            LocalDataSourceImpl.getInstance().setMatchPCFreezeCount(0);
            try {
                JSONObject jo = new JSONObject();
                jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
                EventTracker.getInstance().sendEvent("random_pc_button_click", jo);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
        });
        mBinding.matchPcGuideContainer.addView(mLayoutMatchPcGuideBinding.getRoot());

        final int matchChangePrivateCallTimes = ((VideoLivingViewModel) mViewModel).getUserConfig().getMatchChangePrivateCallTimes();
        // Progress maximum and timer length are both in milliseconds, so setProgress can take
        // millisUntilFinished directly.
        mLayoutMatchPcGuideBinding.progressBar.setMax(matchChangePrivateCallTimes * 1000);
        mMatchPcCountDownTimer = new CountDownTimer(matchChangePrivateCallTimes * 1000, 20) {
            public int lastSecond = -1;

            @Override
            public void onTick(long millisUntilFinished) {
                mLayoutMatchPcGuideBinding.progressBar.setProgress((int) millisUntilFinished);
                // Rounds up, so 4,010 ms left shows 5 and 4,000 shows 4. The text and the steps
                // below run once per whole second, not on every 20 ms tick.
                int second = (int) Math.ceil(millisUntilFinished * 1f / 1000);
                if (lastSecond == second) {
                    return;
                }
                lastSecond = second;

                mLayoutMatchPcGuideBinding.countDownText.setText(second + "s");

                // At five seconds the large countdown overlay is attached, after first removing it
                // in case it is already there. Its border stroke pulses up to 12 dp and back, 500
                // ms per pass with 10 reversed repeats, about 5.5 seconds in total. The no-face
                // tip is hidden until the pulse ends.
                if (second == 5) {
                    if (mLayoutMatchPcCountDownBinding == null) {
                        mLayoutMatchPcCountDownBinding = LayoutMatchPcCountDownBinding.inflate(getLayoutInflater(), mBinding.matchPcCountDownContainer, false);
                    }
                    mBinding.matchPcCountDownContainer.removeView(mLayoutMatchPcCountDownBinding.getRoot());
                    mBinding.matchPcCountDownContainer.addView(mLayoutMatchPcCountDownBinding.getRoot());

                    mMatchPCCountDownAnimator = ValueAnimator.ofFloat(0f, 1f);
                    mMatchPCCountDownAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    mMatchPCCountDownAnimator.setRepeatCount(10);
                    mMatchPCCountDownAnimator.setDuration(500);
                    mMatchPCCountDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public int strokeWidth = DimenUtils.dp2px(12);
                        public int strokeColor = Color.parseColor("#80FF4F46");

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            try {
                                ((GradientDrawable) mLayoutMatchPcCountDownBinding.getRoot().getBackground())
                                        .setStroke((int) ((float) animation.getAnimatedValue() * strokeWidth), strokeColor);
                            } catch (Exception e) {
                                ExceptionLogger.e(e);
                            }
                        }
                    });
                    mMatchPCCountDownAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBinding.noFaceTip.setAlpha(1f);
                        }
                    });
                    mBinding.noFaceTip.setAlpha(0f);
                    mMatchPCCountDownAnimator.start();
                }

                // Each of the last five seconds pops its digit in from 1.6 times size and
                // transparent to normal size and opaque over 450 ms.
                if (second <= 5) {
                    if (mLayoutMatchPcCountDownBinding != null) {
                        mLayoutMatchPcCountDownBinding.countDownText.setText(String.valueOf(second));
                        mLayoutMatchPcCountDownBinding.countDownText.setAlpha(0f);
                        mLayoutMatchPcCountDownBinding.countDownText.setScaleX(1.6f);
                        mLayoutMatchPcCountDownBinding.countDownText.setScaleY(1.6f);
                        mLayoutMatchPcCountDownBinding.countDownText.animate().setDuration(450).scaleX(1f).scaleY(1f).alpha(1f).start();
                    }
                }
            }

            @Override
            public void onFinish() {
                finishByReason(12);
            }
        };
        mMatchPcCountDownTimer.start();

        final Animation animation = new TranslateAnimation(0, DimenUtils.dp2px(8), 0, 0);
        // The arrow nudges 8 dp sideways and back every 600 ms for about the countdown length; for
        // example, 10 seconds gives 10,000 / 600 = 16 repeats.
        animation.setRepeatCount(matchChangePrivateCallTimes * 1000 / 600);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        mLayoutMatchPcGuideBinding.arrowView.startAnimation(animation);

        ((VideoLivingViewModel) mViewModel).requestCallPrice();
        try {
            JSONObject jo = new JSONObject();
            jo.put("to_uid", String.valueOf(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid()));
            EventTracker.getInstance().sendEvent("random_pc_msg_receive", jo);
        } catch (Exception e) {
            ExceptionLogger.e(e);
        }
        ((VideoLivingViewModel) mViewModel).callPrice.observe(this, data -> {
            // Once a non-negative price arrives, a guide message quoting half the price and the
            // full price is sent. removeObservers(this) then drops every observer this fragment
            // has on callPrice, not just this one.
            if (data >= 0) {
                IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                if (wrapper != null) {
                    MediaCallManager.getInstance().sendLiveMatchPCMsg(wrapper.getImUser().getUid(), wrapper.getImUser(),
                            1, getString(2131886726, data / 2, data));
                }
                ((VideoLivingViewModel) mViewModel).callPrice.removeObservers(this);
            }
        });
    }

    private void cancelMatchPcCountDown() {
        if (mMatchPcCountDownTimer != null) {
            mMatchPcCountDownTimer.cancel();
        }
    }

    private void cancelMatchPCAnimator() {
        if (mMatchPCCountDownAnimator != null) {
            mMatchPCCountDownAnimator.cancel();
        }
    }

    /**
     * Offers the switch from a video call to a friend call if local data allows it for this
     * matched user. Once the price arrives, manual mode injects a guide message. If gold covers
     * the price, an exposure event is sent and auto mode requests the switch with source "1".
     */
    private void checkDispatchSuperToFriend() {
        //check super to friend enable
        if (!LocalDataSourceImpl.getInstance().isSuperToFriendEnable(((VideoLivingViewModel) mViewModel).matchUser.getValue())) {
            return;
        }

        //request call price
        ((VideoLivingViewModel) mViewModel).requestCallPrice();
        ((VideoLivingViewModel) mViewModel).callPrice.observe(this, data -> {
            if (data >= 0) {
                boolean autoDispatch = mUserConfig.isSuperToFriendAuto();

                if (!autoDispatch) {
                    IMManager.getInstance().getMessageDispatcher().dispatchLiveMessage(MessageBuilder.newBuilder(((VideoLivingViewModel) mViewModel).matchUser.getValue().getImUser().getUid())
                            .builderLiveSuperToFriendGuide(getString(2131886736), true)
                            .build());
                }

                if (((VideoLivingViewModel) mViewModel).getGold() >= data) {
                    //exposure protocol event

                    try {
                        IMLiveUserWrapper matchUserWrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();
                        String fromName = TextUtils.isEmpty(videoCallTrackerInfo.sFrom) ? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
                        JSONObject jsonObject = new CallEventBuilder(String.valueOf(matchUserWrapper.getImUser().getUid()),
                                String.valueOf(matchUserWrapper.getImUser().getUserType()),
                                ((VideoLivingViewModel) mViewModel).getGold(),
                                fromName,
                                String.valueOf(videoCallTrackerInfo.profileFrom),
                                videoCallTrackerInfo.callPrice,
                                videoCallTrackerInfo.priceType,
                                ((VideoLivingViewModel) mViewModel).matchUser.getValue().getRoomId(),
                                ((VideoLivingViewModel) mViewModel).matchUser.getValue().getVideoCallExposureParams()
                        );

                        jsonObject.put("type", autoDispatch ? "1" : "2");

                        EventTracker.getInstance().sendEvent("sc_to_fc_msg_receive", jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }

                    if (autoDispatch) {
                        //request super to friend call
                        ((VideoLivingViewModel) mViewModel).requestSuperTransformFriend("1", videoCallTrackerInfo);
                    }
                }
                ((VideoLivingViewModel) mViewModel).callPrice.removeObservers(this);
            }
        });
    }

    /**
     * The END message for the old call is built before the timing base, tracker source 42 and
     * price type 1 are set. Afterwards the guide messages are removed, the back lock restarts,
     * permission requests start again and the call-type badge animates.
     */
    private void onSuperCallTransformFriendCall() {
        sendSuperCallToFriendCallEvent();
        endMediaCallFriendTransform();

        clientDefaultStartLivingTime = ServerTimeManager.get().getRealTime();
        videoCallTrackerInfo.from = 42;
        videoCallTrackerInfo.priceType = 1;
        ((VideoLivingViewModel) mViewModel).onSwitchToFriendCall();

        mBinding.messageListView.removeMessageByType(ChatType.LIVE_SUPER_TO_FRIEND_GUIDE);
        mHandler.removeCallbacks(mTimerBackVisible);
        mTimerBackVisible.reset();
        mHandler.post(mTimerBackVisible);

        MediaCallManager.getInstance().startMediaCallPermissionReq(((VideoLivingViewModel) mViewModel).matchUser.getValue().getRoomId(), IMMediaCallType.VIDEO);

        setCallType(true);
    }

    public void sendSuperCallToFriendCallEvent() {

    }

    /**
     * Builds a local END record for the call being replaced, flagged as a super-call end, and
     * dispatches it to the message handler. getLiveTime counts from the start shifted by
     * perCallTime after the transition, so perCallTime is added back. For example, start
     * 1,000,000, free 0, per-call 60,000 and now 1,100,000 give a live time of 40,000 and an end
     * time of 100,000.
     */
    private void endMediaCallFriendTransform() {
        IMLiveUserWrapper wrapper = ((VideoLivingViewModel) mViewModel).matchUser.getValue();

        long callEndTime = getLiveTime();
        if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.transitionResult) {
            callEndTime += imMediaCallPermissionInfo.perCallTime;
        }

        IMMessage msg = MessageBuilder.newBuilder(wrapper.getImUser().getUid())
                .buildMediaCall(IMMediaCallType.VIDEO, IMMediaCallMsgType.END, (int) callEndTime, wrapper.getRoomId(), false, 0)
                .build();
        msg.msgType = ChatType.MEDIA_CALL_END;
        MsgMediaCallEntity entity = (MsgMediaCallEntity) msg.extensionData;
        entity.superCallEnd = true;

        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(msg);
        IMManager.getInstance().getMessageDispatcher().dispatchMessage(messages);
    }

    private void retryAutoSuperTransformFriend() {
        // A failed request (4) is sent again with the current auto or manual source. A recharge
        // prompt (2) goes back to waiting (1) and resends the waiting message.
        if (mWaitingTransformFriendStatus == 4) {
            mWaitingTransformFriendStatus = 0;
            ((VideoLivingViewModel) mViewModel).requestSuperTransformFriend(mUserConfig.isSuperToFriendAuto() ? "1" : "2", videoCallTrackerInfo);
        } else if (mWaitingTransformFriendStatus == 2) {
            mWaitingTransformFriendStatus = 1;
            ((VideoLivingViewModel) mViewModel).sendLiveSuperToFriendWaitingMsg(mUserConfig.isSuperToFriendAuto());
        }
    }

    /**
     * Shown only when the view model has the switch on and a recharge image URL is configured. The
     * circle crop is applied to static bitmaps and to animated WebP, and mShopShow records that
     * the button was shown.
     */
    private void checkRechargeSwitchDuringCall() {
        if (((VideoLivingViewModel) mViewModel).isRechargeSwitchDuringCall()) {
            String url = LocalDataSourceImpl.getInstance().getUserConfig().getRechargeDuringCall();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            CircleCropTransform circleCrop = new CircleCropTransform();
            mBinding.rechargeImage.setVisibility(View.VISIBLE);
            Glide.with(mBinding.rechargeImage)
                    .load(url)
                    .transform(circleCrop)  //load gif
                    .optionalTransform(Bitmap.class, circleCrop)  //load static
                    .optionalTransform(WebpDrawable.class, new TransformWrapper(circleCrop)) //load gif
                    .into(mBinding.rechargeImage);
            mShopShow = true;
        }
    }

    /**
     * Only video calls with the display switch on show the badge. Price type 1 maps to progress 1
     * and anything else to 0. A triggered call plays the badge animation, while the others jump
     * straight to the end frame.
     */
    private void setCallType(boolean trigger) {
        if (!LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ||
                livingType != LivingType.VIDEO_CALL) {
            return;
        }

        mBinding.callTypeView.setVisibility(View.VISIBLE);
        final int progress = videoCallTrackerInfo.priceType == 1 ? 1 : 0;
        if (trigger) {
            mBinding.callTypeView.playAnimation();
        } else {
            mBinding.callTypeView.setProgress(progress == 1 ? 1f : 0f);
        }
    }
}
