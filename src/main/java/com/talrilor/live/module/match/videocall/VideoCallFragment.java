/*
 * Runs a one-to-one video call on top of the shared living fragment. Once the live session starts
 * it asks for the gold balance over the event bus, first after 1 s and then every 10 s. On each
 * time tick it counts down the paid time left from the permission info's end time, and shows a
 * recharge prompt once the seconds left fall within the view model's guide time. When the view is
 * destroyed it ends the call unless the user already did, shows a toast for some close reasons,
 * and reports a "video_calling_info" event built from the view model's report data. The same event
 * is sent with the super-call flag set when a super call turns into a friend call. Most overrides
 * return early unless livingType is VIDEO_CALL.
 */
package com.talrilor.live.module.match.videocall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.transition.TransitionManager;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.LayoutPurchaseGuideBinding;
import com.talrilor.live.module.live.LiveChargeDialog;
import com.talrilor.live.module.member.discount.VipDiscountEvent;
import com.module.common.analytics.tga.VideoCallTrackerInfo;

import org.json.JSONObject;

import unnamed.CallEventBuilder;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MediaCallManager;
import unnamed.ServerTimeManager;
import unnamed.ToastUtils;

public class VideoCallFragment extends VideoLivingFragment<VideoCallViewModel> {
    private static final String TAG = VideoCallFragment.class.getSimpleName();
    private LayoutPurchaseGuideBinding mPurchaseGuideBinding;
    // 定时刷新金币余额
    private final Runnable mTimeTickerUpdateAsset = () -> {
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        startAssetUpdateTimer(10 * 1000);
    };

    public VideoCallFragment(String from) {
        super(from);
    }

    /**
     * The tracker info is stored only when non-null, while the user-call flag and
     * bundle_video_call (always true) are stored every time.
     */
    public static Bundle createBundle(IMLiveUserWrapper wrapper, boolean isUserCall, VideoCallTrackerInfo videoCallTrackerInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", wrapper);
        bundle.putBoolean("bundle_user_call", isUserCall);
        if (videoCallTrackerInfo != null) {
            bundle.putSerializable("bundle_video_call_tracker", videoCallTrackerInfo);
        }
        bundle.putBoolean("bundle_video_call", true);
        return bundle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Other living types skip ending the call, the toasts and the report below.
        if (livingType != LivingType.VIDEO_CALL) return;
        endCall();
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        EventBusManager.getDefault().unregister(this);
        String reason = getPageCloseReason();
        // The close reason is compared as a string: codes "2" and "8" share one toast and "3" has
        // its own.
        if ("2".equals(reason) || "8".equals(reason)) {
            ToastUtils.showShort(VideoChatApp.get(), 2131887489);
        }
        if ("3".equals(reason)) {
            ToastUtils.showShort(VideoChatApp.get(), 2131887480);
        }
        // The end-of-call report uses the normal path, where duration is split into friend-call
        // and super-call time.
        sendVideoCallEvent(false);
        EventBusManager.getDefault().send(new VipDiscountEvent("AFTER_PC_PHONE_END", 0),
                VipDiscountEvent.class);
    }

    @Override
    public void setUserInfo(IMLiveUserWrapper user) {
        super.setUserInfo(user);
        if (livingType != LivingType.VIDEO_CALL) return;
        // Clears the stored media call count for this user's uid, after the superclass has applied
        // the user.
        imViewModel.clearMediaCallCount(user.getImUser().getUid());
    }

    @Override
    public Class<VideoCallViewModel> onBindViewModel() {
        return VideoCallViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bus dialog events go to the same handlers as the recharge dialog's show and dismiss
        // listeners, and onDestroyView unregisters them.
        EventBusManager.getDefault().register(this, "token_dialog_show", this::onDialogShow);
        EventBusManager.getDefault().register(this, "token_dialog_dismiss", this::onDialogDismiss);
    }

    @Override
    public void onLiveStart() {
        super.onLiveStart();
        // The first balance refresh comes 1 s after the call goes live, and the runnable
        // reschedules itself after that.
        startAssetUpdateTimer(1000);
    }

    private void startAssetUpdateTimer(long delay) {
        mHandler.postDelayed(mTimeTickerUpdateAsset, delay);
    }

    private void sendVideoCallEvent(boolean isSuperChatToFriendCall) {
        try {
            IMUser imUser = mViewModel.matchUser.getValue().getImUser();
            long duration = getLiveTime();
            // duration2 starts as this call's live time. It adds perCallTime only when a super
            // call turned into a friend call, so 120 + 60 gives 180.
            long duration2 = duration;

            if (imMediaCallPermissionInfo != null && imMediaCallPermissionInfo.transitionResult) {
                // 进入超级通话，并且超级通话转好友通话成功
                duration2 = duration + imMediaCallPermissionInfo.perCallTime;
            }
            // A non-empty string source wins, and otherwise the numeric from value is used.
            String callFrom = TextUtils.isEmpty(videoCallTrackerInfo.sFrom) ? String.valueOf(videoCallTrackerInfo.from) : videoCallTrackerInfo.sFrom;
            JSONObject builder = new CallEventBuilder(
                    String.valueOf(imUser.getUid()),
                    String.valueOf(imUser.getUserType()),
                    mViewModel.getGold(),
                    callFrom,
                    String.valueOf(videoCallTrackerInfo.profileFrom),
                    videoCallTrackerInfo.callPrice,
                    videoCallTrackerInfo.priceType,
                    mViewModel.matchUser.getValue().getRoomId(),
                    mViewModel.matchUser.getValue().getVideoCallExposureParams());
            builder.put("to_userType", String.valueOf(mViewModel.matchUser.getValue().getImUser().getUserType()));
            builder.put("relation_create", String.valueOf(mViewModel.getLiveReportEvent().getRelation_create()));
            builder.put("relation_status", String.valueOf(mViewModel.matchUser.getValue().getFriendStatus()));
            builder.put("reason_char", getPageCloseReason());
            builder.put("reason_chars", getPageCloseReasons());
            builder.put("diamond_cost", mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold()));
            int costGold = mViewModel.getLiveReportEvent().getGoldCost(mViewModel.getGold());
            // With cost 100 and gifts 30, video gets 70 and gift gets 30. With gifts 120, video
            // gets 100 and gift gets 0.
            int costFromGift = mViewModel.getLiveReportEvent().getGiftGold();
            //送礼物金额不小于消费金额
            if (costFromGift >= costGold) {
                builder.put("video_diamond_cost", costGold);
                builder.put("gift_diamond_cost", 0);
            } else {
                builder.put("video_diamond_cost", costGold - costFromGift);
                builder.put("gift_diamond_cost", costFromGift);
            }
            // Failure durations are measured against duration2, so they also cover the super-call
            // part after a switch.
            builder.put("push_crash_time", mViewModel.getLiveReportEvent().getPublishFailureDuration(duration2));
            builder.put("play_crash_time", mViewModel.getLiveReportEvent().getPlayFailureDuration(duration2));
            builder.put("to_con_version", mViewModel.matchUser.getValue().getProtoVersion());
            builder.put("con_version", String.valueOf(3));
            builder.put("relation_request", String.valueOf(mViewModel.getLiveReportEvent().getFriendRequestSend()));
            builder.put("relation_receive", String.valueOf(mViewModel.getLiveReportEvent().getReceiveFriendRequest()));
            builder.put("add_friend_show", String.valueOf(mViewModel.getLiveReportEvent().isAddFriendGuideShowed() ? 1 : 0));
            // 是否警告
            builder.put("warning_show", String.valueOf(mViewModel.getLiveReportEvent().getWarning()));

            builder.put("call_type", isUserCall ? "1" : "2");
            // 视频通话计费类型
            builder.put("price_type", String.valueOf(videoCallTrackerInfo.priceType));
            builder.put("room_id", mViewModel.matchUser.getValue().getRoomId()); //房间ID

            // 购买按钮是否展示 1:展示 0:未展示
            builder.put("pay_button_status", mShopShow ? "1" : "0");

            // 领取赠礼上报,默认2
            if (mReceiveRequestGift) {
                // claim_gift_msg is "0" when no gift request was received, or the sent value when
                // non-empty, else "2".
                builder.put("claim_gift_msg", !TextUtils.isEmpty(mSendRequestGift) ? mSendRequestGift : "2");
            } else {
                builder.put("claim_gift_msg", "0");
            }
            // 是否展示价格类型
            builder.put("is_show_price_type", LocalDataSourceImpl.getInstance().getUserConfig().isPhoneTypeDisplay() ? "1" : "0");
            // 是否是超级通话转好友通话
            builder.put("is_sc_to_fc", mSuperCallToFriendCallStatus);

            // For a super-to-friend switch, sc_time and duration both carry duration2.
            if (isSuperChatToFriendCall) {
                //超级通话时间
                builder.put("sc_time", duration2);

                builder.put("duration", duration2);
            } else {
                // 视频通话总时长
                if (imMediaCallPermissionInfo != null && !TextUtils.equals(mSuperCallToFriendCallStatus, "-1")) {
                    // 包含好友通话
                    if (TextUtils.equals(mSuperCallToFriendCallStatus, "2-1") ||
                            TextUtils.equals(mSuperCallToFriendCallStatus, "1-1")) {
                        // 好友通话
                        builder.put("fc_time", duration);
                        // 超级通话
                        builder.put("sc_time", imMediaCallPermissionInfo.perCallTime);
                    } else {
                        // 超级通话
                        builder.put("sc_time", duration);
                    }
                }
                builder.put("duration", duration);
            }
            // Any exception while building or sending is caught below and logged, and the event is
            // not sent.
            EventTracker.getInstance().sendEvent("video_calling_info", builder);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    @Override
    public void onTimeTicker() {
        super.onTimeTicker();
        // The countdown runs only for video calls whose permission info has a positive endTime.
        if (livingType != LivingType.VIDEO_CALL) return;
        if (imMediaCallPermissionInfo == null) return;
        if (imMediaCallPermissionInfo.endTime <= 0) return;
        // Both times are in milliseconds, so an endTime 30,500 ms ahead of server time gives 30
        // seconds.
        int remainSeconds = (int) ((imMediaCallPermissionInfo.endTime - ServerTimeManager.get().getRealTime()) / 1000);
        // After expiry each tick adds finish reason 5 and clamps to 0, so the prompt never shows a
        // negative count.
        if (remainSeconds < 0) {
            // 剩余时间已到
            addFinishReason(5);
            remainSeconds = 0;
        }
        // If the guide time is 60, the prompt appears at 60 s left and updates every tick down to
        // 0.
        if (remainSeconds <= mViewModel.getVideoCallPurchaseGuideTime()) {
            // 可以去充值了
            if (mPurchaseGuideBinding == null) {
                // The prompt is inflated once, unattached, and reused each time it reappears.
                mPurchaseGuideBinding = LayoutPurchaseGuideBinding.inflate(getLayoutInflater(), mBinding.purchaseGuideContainer, false);
                mPurchaseGuideBinding.getRoot().setOnClickListener(v -> {
                    // 充值
                    LiveChargeDialog.create(17, String.valueOf(videoCallTrackerInfo.profileFrom), pageNode)
                            .setOnShowListener(dialog -> onDialogShow())
                            .setOnDisMissListener(dialog -> onDialogDismiss())
                            .show(getFragmentManager());
                    EventTracker.getInstance().sendEvent("video_calling_purchase_guide_buy");
                });
            }
            // The prompt is added only when it is not already attached, so the show event fires
            // once per appearance. The progress maximum is the guide time, so the bar starts full.
            if (!isChargePurchaseGuideShowing()) {
                TransitionManager.beginDelayedTransition(mBinding.rootLayout);
                mBinding.purchaseGuideContainer.addView(mPurchaseGuideBinding.getRoot());
                mPurchaseGuideBinding.progressBar.setMax(mViewModel.getVideoCallPurchaseGuideTime());
                EventTracker.getInstance().sendEvent("video_calling_purchase_guide_show");
            }

            // 设置其余属性
            String messageSeconds = String.valueOf(remainSeconds);
            String message = getString(2131886722, messageSeconds);
            SpannableString spannable = new SpannableString(message);
            // Only the first match of the seconds text in the formatted message is made bold, and
            // no span is set if it is not found.
            int index = message.indexOf(messageSeconds);
            if (index >= 0) {
                int styleLength = messageSeconds.length();
                spannable.setSpan(new StyleSpan(Typeface.BOLD), index, index + styleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mPurchaseGuideBinding.tvPurchaseGuide.setText(spannable);
            mPurchaseGuideBinding.progressBar.setProgress(remainSeconds);
        } else {
            // If the seconds left rise back above the guide time, a showing prompt is removed.
            if (isChargePurchaseGuideShowing()) {
                mBinding.purchaseGuideContainer.removeView(mPurchaseGuideBinding.getRoot());
                TransitionManager.beginDelayedTransition(mBinding.purchaseGuideContainer);
            }
        }
    }

    private boolean isChargePurchaseGuideShowing() {
        // The prompt counts as showing exactly when its root view has a parent.
        return mPurchaseGuideBinding != null && mPurchaseGuideBinding.getRoot().getParent() != null;
    }

    @Override
    public void sendSuperCallToFriendCallEvent() {
        super.sendSuperCallToFriendCallEvent();
        sendVideoCallEvent(true);
    }

    private void endCall() {
        if (livingType != LivingType.VIDEO_CALL) return;
        // A call the user already ended is not ended again here.
        if (mEndByUser) return;
        IMLiveUserWrapper wrapper = mViewModel.matchUser.getValue();
        // Without a match user, no end request or toast is sent.
        if (wrapper != null) {
            MediaCallManager.getInstance().endMediaCall(wrapper.getImUser().getUid(),
                    wrapper.getImUser(),
                    IMMediaCallType.VIDEO,
                    (int) getLiveTime(),
                    wrapper.getRoomId(),
                    mViewModel.getSource().source);
            ToastUtils.showShort(VideoChatApp.get(), 2131887487);
        }
    }
}
