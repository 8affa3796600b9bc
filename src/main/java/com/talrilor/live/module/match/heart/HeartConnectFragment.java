/*
 * Drives one heart-match page by switching between a "matching" view holder and a "matched" view
 * holder. It feeds the view model's match data into them and reports outcomes to the surrounding
 * flow by posting a HeartMatchEvent on the event bus. On view creation it applies the match limit
 * through HeartMatchLimitHelper, which may finish the activity, and counts this page as one match.
 * Match data is read from the fragment arguments only on the first resume; the observer then loads
 * the avatar and either auto-unlocks a locked user or shows the unlock tips dialog. Lifecycle
 * calls are forwarded to the matching holder, and analytics events go out on like, success and
 * view teardown.
 */
package com.talrilor.live.module.match.heart;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.ContainerActivity;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.eventbus.HeartMatchEvent;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.HeartMatchEntity;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.HeartMatchItemBinding;
import com.talrilor.live.manager.UserOnlineStatusManager;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.match.videocall.VideoCallFragment;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.report.UserReportDialog;
import com.module.common.analytics.tga.VideoCallTrackerInfo;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.Logger2;
import unnamed.StatusBarHelper;
import unnamed.AvatarUrlUtil;
import unnamed.EventTracker;
import unnamed.DreamLoverUnlockStore;
import unnamed.HeartMatchedViewHolder;
import unnamed.EventBusManager;
import unnamed.HeartMatchLimitHelper;
import unnamed.ImageLoadOptions;
import unnamed.ScreenUtils;
import unnamed.HeartMatchingView;

public class HeartConnectFragment extends CommonMvvmFragment<HeartMatchItemBinding, HeartPageViewModel> {

    private HeartMatchingView mHeartMatchingViewHolder;

    private HeartMatchedViewHolder mHeartMatchedViewHolder;

    /**
     * Guards the one-time read of the arguments in onResume. It is cleared inside the posted
     * runnable, not when the post is made.
     */
    private boolean firstResume = true;

    public HeartConnectFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The data is stored under "bundle_data", which is the key onResume reads back.
     */
    public static HeartConnectFragment create(HeartMatchData data, String pageNode) {
        HeartConnectFragment heartMatchFragment = new HeartConnectFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_data", data);
        heartMatchFragment.setArguments(bundle);
        return heartMatchFragment;
    }

    /**
     * When the matched page is showing, back is consumed. The action is set to "return" first so
     * the analytics sent on teardown can report it. The page then switches back to matching and
     * requests the next user with status 4, and only after that is the matched holder released.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (mHeartMatchedViewHolder.isShow()) {
            mHeartMatchedViewHolder.setAction("return");
            onMediaCallFinish();
            mHeartMatchedViewHolder.release();
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public int initContentView() {
        return R.layout.heart_match_item;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<HeartPageViewModel> onBindViewModel() {
        return HeartPageViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        super.initView();

        mHeartMatchingViewHolder = new HeartMatchingView(this, mBinding.lHeartMacthing);
        mHeartMatchedViewHolder = new HeartMatchedViewHolder(this, mBinding.lHeartMatched);

        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBarHeight.getLayoutParams();
        // Sizes the spacer view to the status bar height so the content starts below it.
        layoutParams.height = StatusBarHelper.getStatusBarHeight(this);

        // If the limit is active and still in effect, the limit token is broadcast and the hosting
        // activity is closed. Otherwise, once a round has passed, the helper moves on to the next
        // round before counting.
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen()) {
            if (HeartMatchLimitHelper.isInLimitTime()) {
                EventBusManager.getDefault().sendNoMsg("token_heart_match_limit_new");
                if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                    mActivity.finish();
                }
            } else {
                if (HeartMatchLimitHelper.isTurnToNextRound()) {
                    HeartMatchLimitHelper.turnToNextRound();
                }
            }
        }

        // Checked again after a possible round change. Every page creation adds one to the match
        // count. Reaching the limit records the current server time as the start of the limit and
        // sends the trigger event.
        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen()) {
            HeartMatchLimitHelper.addHeartMatchCount();
            Logger2.d("addHeartMatchCount = " + LocalDataSourceImpl.getInstance().getHeartMatchCount());
            if (HeartMatchLimitHelper.isHeartMatchCountLimit()) {
                LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(ServerTimeManager.get().getRealTime());

                EventTracker.getInstance().sendEvent("heartbeat_limit_trigger");
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.vClose.setOnClickListener(v -> mActivity.onBackPressed());

        // Reporting needs a current match. Confirming the report requests the next user with
        // status 3; cancelling does nothing.
        mBinding.vReport.setOnClickListener(v -> {
            HeartMatchEntity curMatchUserEntity = mViewModel.matchData.getValue();
            if (curMatchUserEntity == null) {
                return;
            }

            UserReportDialog reportDialog = UserReportDialog.create(IMUserFactory.createIMUser(curMatchUserEntity), 2, pageNode);
            reportDialog.setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                @Override
                public void confirm() {
                    next(3);
                }

                @Override
                public void cancel() {
                }
            }).show(getFragmentManager());
        });

        mBinding.cUnlock.setOnCheckedChangeListener((buttonView, isChecked) -> mViewModel.setAutoUnlock(isChecked));

        mBinding.ctlDailyLimit.setVisibility(mViewModel.isHeartDailyLimit() ? View.VISIBLE : View.GONE);

        // Back presses on the container tear down the matching holder and, if the limit is in
        // effect, broadcast the limit token so other screens can react.
        if (mActivity instanceof ContainerActivity) {
            ((ContainerActivity) mActivity).setOnBackPressedListener(() -> {
                mHeartMatchingViewHolder.onDestroy();

                if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime()) {
                    EventBusManager.getDefault().sendNoMsg("token_heart_match_limit_new");
                }
            });
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Null emissions are ignored. Each non-null entity refreshes the avatar and may trigger
        // auto-unlock or the tips dialog through setUserInfo.
        mViewModel.matchData.observe(this, entity -> {
            if (entity != null) {
                setUserInfo(entity);
            }
        });
        mViewModel.likeCount.observe(this, integer -> mHeartMatchingViewHolder.setLike(integer));
        // Each status change is passed on together with the current match value, so the holder can
        // render the unlock state for that user.
        mViewModel.loadStatus.observe(this, status -> mHeartMatchingViewHolder.setUnLockStatus(status, mViewModel.matchData.getValue()));
        mViewModel.unlockFailedEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                showGoldEnoughDialog();
            }
        });
    }

    /**
     * Does nothing once the activity is finishing or destroyed. While the limit is in effect,
     * every status except 4 finishes the activity and broadcasts the limit token instead of
     * posting the event. The event also carries whether the holder's load time is negative.
     */
    public void next(int status) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        if (HeartMatchLimitHelper.isHeartbeatMatchLimitOpen() && HeartMatchLimitHelper.isInLimitTime() && status != 4) {
            mActivity.finish();
            EventBusManager.getDefault().sendNoMsg("token_heart_match_limit_new");
        } else {
            EventBusManager.getDefault().send(new HeartMatchEvent(status, mHeartMatchingViewHolder.getLoadTime() < 0L), HeartMatchEvent.class);
        }
    }

    /**
     * The matching view is shown before the matched page is hidden, and then the next user is
     * requested with status 4, which the limit check in next lets through.
     */
    public void onMediaCallFinish() {
        mHeartMatchingViewHolder.show();
        mHeartMatchedViewHolder.hidePage();
        next(4);
    }

    @Override
    public void onStart() {
        super.onStart();
        mHeartMatchingViewHolder.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHeartMatchingViewHolder.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHeartMatchingViewHolder.onDestroy();
        // Sends the match-info event while the view models are still reachable. That method
        // returns early if no action was recorded on the matched holder.
        sendTGAHeartMatchInfoEvent(mHeartMatchingViewHolder != null && mHeartMatchingViewHolder.isOnline());
        mHeartMatchedViewHolder.destroy(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            // The argument data is handed to the view model from a runnable posted on the root
            // view, so it runs after this resume call returns. The flag is cleared there.
            mBinding.getRoot().post(() -> {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    HeartMatchData data = (HeartMatchData) bundle.getSerializable("bundle_data");
                    if (data != null) {
                        mViewModel.setMatchUserInfoEntity(data);
                    }
                }
                // If this changes the checkbox state, the change listener set in initListener
                // writes the same value back through setAutoUnlock.
                mBinding.cUnlock.setChecked(mViewModel.isAutoUnlock());
                firstResume = false;
            });
        }
        mHeartMatchingViewHolder.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeartMatchingViewHolder.onPause();
    }

    /**
     * The avatar uses one drawable as both placeholder and error image. A locked user is unlocked
     * at once when the stored auto-unlock setting is on. Otherwise the tips dialog is shown, but
     * only while its show-once flag is still set.
     */
    private void setUserInfo(HeartMatchData data) {
        Glide.with(mBinding.ivAvatar).load(AvatarUrlUtil.getLargeAvatar(data.getAvatar()))
                .apply(new ImageLoadOptions().error(2131231532).placeholder(2131231532))
                .into(mBinding.ivAvatar);
        mHeartMatchingViewHolder.setUserInfo(data);
        if (data.isLock()) {
            if (LocalDataSourceImpl.getInstance().isAutoUnlockHeartbeatUser()) {
                mViewModel.unLockUser(data);
            } else if (DreamLoverUnlockStore.get().isShowHeartUnlockTips()) {
                showUnlockTipsDialog();
            }
        }
    }

    public void calculateLike() {
        mViewModel.calculateLike();
    }

    /**
     * The friend request is skipped at the add-friend limit, but the chat still opens and this
     * activity closes in both cases. Current match data must be non-null here.
     */
    public void sayHello() {
        if (!mViewModel.isHeartAddFriendLimit()) {
            mViewModel.postFriendRequest();
        }

        RandomMatchEntity heartMatchUserInfo = mViewModel.matchData.getValue();
        IMChatActivity.start(getContext(), heartMatchUserInfo.getMatchedUid(), IMUserFactory.createIMUser(heartMatchUserInfo), 8, pageNode);
        mActivity.finish();
    }

    public void setLike(int type) {
        mViewModel.setLike(type);
    }

    public void unLockUser(HeartMatchEntity matchEntity) {
        mViewModel.unLockUser(matchEntity);
    }

    /**
     * The dialog pauses the matching timer whenever it is shown or resumed, and resumes the timer
     * on dismiss. Confirming unlocks the current match.
     */
    public void showUnlockTipsDialog() {
        HeartAutoUnlockTipsDialog dialog = new HeartAutoUnlockTipsDialog(pageNode);
        dialog.setTransparent(true);
        dialog.setAnimStyle(R.style.FragmentStartMiddleDialog);
        // Width is 82% of the screen, truncated to an int; for example, 1080 px gives 885.
        dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        dialog.setDialogConfirmListener(d -> {
            unLockUser(mViewModel.matchData.getValue());
        });
        dialog.setDialogDismissListener(d -> {
            mHeartMatchingViewHolder.resumeTimer();
        });
        dialog.setOnDialogShowListener((dialog1) -> {
            mHeartMatchingViewHolder.pauseTimer();
        });
        dialog.show(getFragmentManager(), "HeartAutoUnlockTipsDialog");
        // The show-once flag is cleared as soon as the dialog is shown, so later locked users are
        // not prompted again unless the flag is set elsewhere.
        DreamLoverUnlockStore.get().setShowHeartUnlockTips(false);
    }

    public void showGoldEnoughDialog() {
        TransparentDialogActivity.start(getActivity(), 0, 7, "-1", pageNode);
    }

    /**
     * Duration is the current server time minus the view model's start time. Any failure,
     * including missing match data, is only logged.
     */
    public void sendTGALikeEvent() {
        try {
            JSONObject tgaParams = new JSONObject(mViewModel.matchData.getValue().buildParams());
            tgaParams.put("duration", ServerTimeManager.get().getRealTime() - mViewModel.startTime);
            tgaParams.put("to_uid", String.valueOf(mViewModel.matchData.getValue().getMatchedUid()));
            tgaParams.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            EventTracker.getInstance().sendEvent("heartbeat_like", tgaParams);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void sendTGAHeartMatchInfoEvent(boolean isOnline) {
        int type = 1;
        try {

            String action = mHeartMatchedViewHolder.getAction();
            // No event is sent when the matched holder never recorded an action.
            if (action == null) {
                return;
            }

            if (isOnline) { // 在线
                type = 0;
            } else { // 延迟
                type = 1;
            }

            JSONObject tgaParams = new JSONObject(mViewModel.matchData.getValue().buildParams());
            tgaParams.put("duration", ServerTimeManager.get().getRealTime() - mViewModel.startTime);
            tgaParams.put("to_uid", String.valueOf(mViewModel.matchData.getValue().getMatchedUid()));
            tgaParams.put("action", action);
            tgaParams.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            // A user type of 2 is reported as a real person.
            tgaParams.put("is_real_person", mViewModel.matchData.getValue().getUserType() == 2 ? true : false);
            tgaParams.put("type", String.valueOf(type)); // type 0在线 1延迟
            long loadTime = mHeartMatchingViewHolder.getLoadTime();
            // A negative load time is left out of the event; next uses the same sign test for its
            // HeartMatchEvent flag.
            if (loadTime >= 0L) {
                tgaParams.put("load_time", String.valueOf(loadTime));
            }
            tgaParams.put("online_status", String.valueOf(UserOnlineStatusManager.get().getUserStatus(mViewModel.matchData.getValue().getMatchedUid())));
            EventTracker.getInstance().sendEvent("heartbeart_match_info", tgaParams);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * The UI switch happens before the analytics step. The inner try means an analytics failure
     * does not undo the switch to the matched page, while the outer try covers errors in the
     * switch itself.
     */
    public void startSuccessPage(boolean isOnline) {
        try {
            HeartMatchData curMatchUserEntity = mViewModel.matchData.getValue();
            if (curMatchUserEntity == null) {
                return;
            }
            mBinding.vReport.setVisibility(View.GONE);
            mBinding.ctlDailyLimit.setVisibility(View.GONE);
            mHeartMatchingViewHolder.hide();
            mHeartMatchedViewHolder.showPage(curMatchUserEntity, mViewModel.likeIndex, isOnline);
            int type = 1;

            if (isOnline) { // 在线
                type = 0;
            } else { // 延迟
                type = 1;
            }

            try {
                JSONObject tgaParams = new JSONObject(mViewModel.matchData.getValue().buildParams());
                tgaParams.put("duration", ServerTimeManager.get().getRealTime() - mViewModel.startTime);
                tgaParams.put("to_uid", String.valueOf(mViewModel.matchData.getValue().getMatchedUid()));
                tgaParams.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
                tgaParams.put("is_real_person", curMatchUserEntity.getUserType() == 2 ? true : false);
                tgaParams.put("type", String.valueOf(type));
                tgaParams.put("online_status", String.valueOf(UserOnlineStatusManager.get().getUserStatus(mViewModel.matchData.getValue().getMatchedUid())));
                EventTracker.getInstance().sendEvent("heartbeart_match_succ", tgaParams);
            } catch (Exception e) {
                Logger2.e(e);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    public void startVideoLiving(IMLiveUserWrapper imLiveUserWrapper, int businessType, int matchType, int source) {
        // Preload is turned off on the wrapper before the call bundle is built, and then the video
        // call opens in a container activity.
        imLiveUserWrapper.playPreload = false;
        Bundle bundle = VideoCallFragment.createBundle(imLiveUserWrapper, false, new VideoCallTrackerInfo(source, businessType, matchType));
        startContainerActivity(VideoCallFragment.class.getCanonicalName(), bundle);
    }
}
