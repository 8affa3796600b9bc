/*
 * Runs the random video-match home screen: it starts matching when the view model asks, sends a
 * matched user into a video call, and shows a countdown panel while random matching is limited.
 * View-model LiveData and event-bus tokens drive it; both end up calling into one lazily created
 * MatchingViewImpl, which stays null until the first successful startMatch, so most paths check it
 * for null. A RandomMatchLimit event starts a one-second Handler loop that redraws the panel text
 * until the limit expires or is unlocked. Gender-guide, heart-warning, keep-matching, reward and
 * shop dialogs pause, resume or replace matching around that flow.
 */
package com.talrilor.live.module.live.random;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.RandomMatchEvent;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.http.response.RandomMatchLimit;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentVideoMatchBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.heart.HeartWarningDialog;
import com.talrilor.live.module.match.random.RandomMatchKeepDialog;
import com.talrilor.live.module.match.videocall.VideoCallFragment;
import com.talrilor.live.module.pay.DialogRewardDiamondDialog;
import com.talrilor.live.module.pay.FemaleGenderBGuideDialog;
import com.talrilor.live.module.pay.FemaleGenderCGuideDialog;
import com.talrilor.live.module.pay.GenderGuideMatchDialog;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.shop.ShopDialog;

import org.json.JSONObject;

import unnamed.ActionCounter;
import unnamed.AppLifecycleMonitor;
import unnamed.Analytics;
import unnamed.CenteredImageSpan;
import unnamed.DebouncedClickListener;
import unnamed.DialogWindowConfig;
import unnamed.DialogWindowManager;
import unnamed.DreamLoverUnlockStore;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MatchingView;
import unnamed.MatchingViewImpl;
import unnamed.NotificationHelper;
import unnamed.PermissionHelper;
import unnamed.ScreenUtils;
import unnamed.ServerTimeManager;
import unnamed.StatusBarHelper;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.DiscoverPageState;

public class RandomMatchFragment extends CommonMvvmFragment<FragmentVideoMatchBinding, RandomMatchViewModel> implements MatchingView.MatchingListener {

    /**
     * Drives the limit countdown with message code 0, whose obj is the current RandomMatchLimit.
     * Each tick redraws the text and, while updateRandomTimeCountDown returns true, posts a new
     * tick one second later. Only one chain should be pending, so callers remove code 0 before
     * starting a new chain.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                RandomMatchLimit limit = (RandomMatchLimit) msg.obj;
                // The delivered message is recycled by the looper once handleMessage returns, so
                // it cannot be sent again and a fresh one is obtained for the next tick.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = limit;
                if (updateRandomTimeCountDown(limit)) {
                    mHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };
    /**
     * Created on the first startMatch that has camera permission and enough gold. Until then every
     * path that uses it skips its work.
     */
    private MatchingViewImpl mMatchingViewHolder;
    /**
     * Kept so that onConnected can dismiss the dialog if a match arrives while it is still
     * showing.
     */
    private RandomMatchKeepDialog mRandomMatchKeepDialog;

    /**
     * The last limit received, or null. The unlock click and unlock-success handlers read its gold
     * for analytics.
     */
    private RandomMatchLimit randomMatchLimit;
    private ShopPayViewModel mShopPayViewModel;

    public RandomMatchFragment(String pageNode) {
        super(pageNode);
    }

    private void checkPermission() {
        PermissionHelper.checkPermission(getActivity());
    }

    /**
     * Takes a limit from the event bus. Null hides the panel and stops the loop. Otherwise it
     * shows the panel and shows the unlock button only when the limit allows unlocking. It backs
     * the user out of any running match, cancels pending ticks so two loops never run, and draws
     * the first tick at once. Then it logs a show event.
     */
    private void checkStartRandomLimitCountDown(RandomMatchLimit randomMatchLimit) {
        this.randomMatchLimit = randomMatchLimit;
        if (randomMatchLimit == null) {
            stopRandomLimitCountDown();
        } else {
            mBinding.c.getRoot().setVisibility(View.VISIBLE);
            if (randomMatchLimit.isUnblock()) {
                mBinding.c.e.setVisibility(View.VISIBLE);
            } else {
                mBinding.c.e.setVisibility(View.GONE);
            }
            // A limit arriving mid-match ends the match the same way a back press does.
            if (mMatchingViewHolder != null) {
                mMatchingViewHolder.handleOnBackPressed();
            }
            mHandler.removeMessages(0);
            Message message = Message.obtain();
            message.what = 0;
            message.obj = randomMatchLimit;
            mHandler.sendMessage(message);
            try {
                JSONObject jsonObj = new JSONObject();
                // Analytics type is "1" when the limit can be unlocked with diamonds and "0" when
                // it can only be waited out.
                jsonObj.put("type", String.valueOf(randomMatchLimit.isUnblock() ? 1 : 0));
                jsonObj.put("diamond_needed", randomMatchLimit.getGold());
                EventTracker.getInstance().sendEvent("home_limited_use_show", jsonObj);
            } catch (Exception e) {
                Logger2.e(e);
            }
        }
    }

    public static RandomMatchFragment create(String pageNode) {
        return new RandomMatchFragment(pageNode);
    }

    /**
     * Builds the gender-guide dialog picked by getAbTestGenderGuide: 1 gives the B variant, 2
     * gives the C variant, and any other value, or a null config, gives the default guide. Every
     * variant is transparent, cannot be cancelled and cancels auto-match when shown. Closing it
     * starts auto-match again, so matching is paused exactly while the guide is on screen. Only
     * the default variant gets an explicit width of 82% of the screen.
     */
    private BaseDialogFragment getDialog() {
        BaseDialogFragment dialog;
        UserConfigResponse config = mViewModel.getUserConfig();
        if (config != null) {
            if (config.getAbTestGenderGuide() == 1) {
                FemaleGenderBGuideDialog femaleGenderBGuideDialog = new FemaleGenderBGuideDialog(pageNode);
                dialog = femaleGenderBGuideDialog;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.center_popup_dialog);
                dialog.setDialogDismissListener(dialogFragment -> {
                    mViewModel.startAutoMatch();
                });
                femaleGenderBGuideDialog.setOnDialogShowListener(dialog1 -> {
                    mViewModel.cancelAutoMatch();
                });

            } else if (config.getAbTestGenderGuide() == 2) {
                FemaleGenderCGuideDialog femaleGenderCGuideDialog = new FemaleGenderCGuideDialog(pageNode);
                dialog = femaleGenderCGuideDialog;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.center_popup_dialog);
                dialog.setDialogDismissListener(dialogFragment -> {
                    mViewModel.startAutoMatch();
                });
                femaleGenderCGuideDialog.setOnDialogShowListener(dialog1 -> {
                    mViewModel.cancelAutoMatch();
                });

            } else {
                GenderGuideMatchDialog oldGuideDialog = new GenderGuideMatchDialog(pageNode);
                dialog = oldGuideDialog;
                dialog.setTransparent(true);
                dialog.setIsCancelable(false);
                dialog.setIsCanceledOnTouchOutside(false);
                dialog.setAnimStyle(R.style.center_popup_dialog);
                dialog.setDialogDismissListener(dialogFragment -> {
                    mViewModel.startAutoMatch();
                });
                oldGuideDialog.setOnDialogShowListener(dialog1 -> {
                    mViewModel.cancelAutoMatch();
                });
                dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            }
        } else {
            GenderGuideMatchDialog oldGuideDialog = new GenderGuideMatchDialog(pageNode);
            dialog = oldGuideDialog;
            dialog.setTransparent(true);
            dialog.setIsCancelable(false);
            dialog.setIsCanceledOnTouchOutside(false);
            dialog.setAnimStyle(R.style.center_popup_dialog);
            dialog.setDialogDismissListener(dialogFragment -> {
                mViewModel.startAutoMatch();
            });
            oldGuideDialog.setOnDialogShowListener(dialog1 -> {
                mViewModel.cancelAutoMatch();
            });
            dialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
        }
        return dialog;
    }

    /**
     * Zeroes both locally stored match counters. It runs just before auto-match starts, either
     * directly or after the heart warning closes.
     */
    private void resetConfig() {
        LocalDataSourceImpl.getInstance().setMatchAnchorCount(0);
        LocalDataSourceImpl.getInstance().setMatchPCFreezeCount(0);
    }

    /**
     * Gate for starting a match. Without camera permission it only asks for permission. Without
     * enough gold it shows a toast and the shop sheet, and sets the app-wide shop-dialog flag
     * until the sheet is dismissed. Otherwise it sets up the matching view, clears the per-session
     * guide and reward-ad counters, and starts auto-match.
     */
    private void startMatch() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (mViewModel.isMatchGoldEnough()) {
                if (mMatchingViewHolder == null) {
                    mMatchingViewHolder = new MatchingViewImpl(mBinding.d);
                    // The matching view's own back handling routes into this fragment's
                    // handleOnBackPressed, so its keep-matching dialog logic applies there too.
                    mMatchingViewHolder.setOnBackPressListener(this::handleOnBackPressed);
                    mMatchingViewHolder.setConnectedListener(this);
                }
                mMatchingViewHolder.startMatch();
                DreamLoverUnlockStore.get().setNeedGanderGuide(0);
                DreamLoverUnlockStore.get().setGenderBothMaleCount(0);
                DreamLoverUnlockStore.get().setRewardBothCount(0);
                DreamLoverUnlockStore.get().setShowRewardAd(false);

                // The heart warning is marked complete as soon as it is shown, so it appears at
                // most once. In that case resetting the counters and starting auto-match wait
                // until the dialog is dismissed.
                if (LocalDataSourceImpl.getInstance().isHeartWarning()) {
                    BaseDialogFragment baseDialogFragment = new HeartWarningDialog(pageNode);
                    baseDialogFragment.setTransparent(true);
                    baseDialogFragment.setIsCancelable(false);
                    baseDialogFragment.setAnimStyle(R.style.center_popup_dialog);
                    baseDialogFragment.setIsCanceledOnTouchOutside(false);
                    baseDialogFragment.setWidth((int) (ScreenUtils.getScreenWidth() * 0.87));
                    baseDialogFragment.setDialogDismissListener(dialogFragment -> {
                        resetConfig();
                        mViewModel.startAutoMatch();
                    });
                    baseDialogFragment.show(getFragmentManager(), "HeartWarningDialog");
                    LocalDataSourceImpl.getInstance().completeHeartWarning();
                } else {
                    resetConfig();
                    mViewModel.startAutoMatch();
                }
            } else {
                ToastUtils.showShort(VideoChatApp.get(), R.string.Diamonds_insufficient);
                // The numeric arguments are passed to ShopDialog unchanged. The same pair is not
                // reused elsewhere here: the limit-unlock path uses 18 instead of 30.
                BaseBottomDialogFragment shopDialog = ShopDialog.create(30, 2, pageNode);
                shopDialog.setOnDisMissListener(dialog -> {
                    VideoChatApp.get().setShowShopDialog(false);
                });
                shopDialog.show(getChildFragmentManager());
                VideoChatApp.get().setShowShopDialog(true);
            }
        } else {
            checkPermission();
        }
    }

    /**
     * Opens the video-call screen in a container activity. The bundle carries the wrapped IM user
     * under "bundle_data" and the raw entity under "data". The connect time comes from the
     * matching view's resource load time when that view exists. The view model then records the
     * history guide.
     */
    private void startVideoChat(RandomMatchEntity entity) {
        Bundle data = new Bundle();
        IMLiveUserWrapper user = IMUserFactory.createLiveWrapperUser(entity, false, ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH);
        if (mMatchingViewHolder != null) {
            user.setConnectTime(mMatchingViewHolder.getResourceLoadTime());
        }
        data.putSerializable("bundle_data", user);
        data.putSerializable("data", entity);
        startContainerActivity(VideoCallFragment.class.getCanonicalName(), data);
        mViewModel.addHistoryGuide();
    }

    /**
     * Cancels any pending countdown tick and hides both the panel and its unlock button. It is
     * called on a null limit, on a successful unlock and in onDestroyView.
     */
    private void stopRandomLimitCountDown() {
        mHandler.removeMessages(0);
        mBinding.c.getRoot().setVisibility(View.GONE);
        mBinding.c.e.setVisibility(View.GONE);
    }

    /**
     * Redraws the panel for one tick and returns whether another tick is wanted. delay is the
     * expiry minus server time, for example expire 5000 and server time 3000 gives 2000. A
     * positive delay is formatted and shown, and true is returned. At or below zero the panel is
     * hidden and false stops the loop. A non-unlockable limit with expire 0 or less shows the
     * "free start" text and keeps ticking without a countdown.
     */
    private boolean updateRandomTimeCountDown(RandomMatchLimit randomMatchLimit) {
        if (randomMatchLimit.isUnblock()) {
            long delay = randomMatchLimit.getExpire() - ServerTimeManager.get().getRealTime();
            if (delay <= 0) {
                mBinding.c.getRoot().setVisibility(View.GONE);
                return false;
            }
            String time = TimeFormatter.formatTime(delay);
            String golds = String.valueOf(randomMatchLimit.getGold());
            // The gold amount is glued after a 34-character placeholder so that one format
            // argument holds both. For example, a placeholder found at index 20 spans 20 to 54,
            // and gold "50" is then coloured over 54 to 56.
            String string = getString(R.string.random_limit_closed, time, "R.drawable.ic_shop_toolbar_diamond" + golds);
            int goldIndex = string.indexOf("R.drawable.ic_shop_toolbar_diamond");
            int goldStartIndex = goldIndex + 34;
            int timeStartIndex = string.indexOf(time);
            // If the formatted time is not found in the localized string, the text is shown plain
            // with no spans. The diamond image is skipped in that case too.
            if (timeStartIndex >= 0) {
                SpannableString text = new SpannableString(string);
                CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), R.drawable.ic_shop_toolbar_diamond, 1);
                // the image replaces the 34-character placeholder text
                text.setSpan(
                        imageSpan,
                        goldIndex,
                        goldStartIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.private_room_dialog_checked)), timeStartIndex, timeStartIndex + time.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 18 with dip set to true sizes the time in density-independent pixels, so it
                // scales with screen density rather than being raw pixels.
                text.setSpan(new AbsoluteSizeSpan(18, true), timeStartIndex, timeStartIndex + time.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.private_room_dialog_checked)), goldStartIndex, goldStartIndex + golds.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mBinding.c.d.setText(text);
            } else {
                mBinding.c.d.setText(string);
            }
        } else {
            // Non-unlockable limit: an expire of zero or less means no release time is set, so the
            // static text stays. Returning true keeps the one-second redraw running.
            if (randomMatchLimit.getExpire() <= 0) {
                mBinding.c.d.setText(R.string.random_limit_free_start);
            } else {
                long delay = randomMatchLimit.getExpire() - ServerTimeManager.get().getRealTime();
                if (delay <= 0) {
                    mBinding.c.getRoot().setVisibility(View.GONE);
                    return false;
                }
                String time = TimeFormatter.formatTime(delay);
                String string = getString(R.string.random_limit_released, time);
                int timeStartIndex = string.indexOf(time);
                if (timeStartIndex >= 0) {
                    SpannableString text = new SpannableString(string);
                    text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.private_room_dialog_checked)), timeStartIndex, timeStartIndex + time.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    text.setSpan(new AbsoluteSizeSpan(18, true), timeStartIndex, timeStartIndex + time.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mBinding.c.d.setText(text);
                } else {
                    mBinding.c.d.setText(string);
                }
            }
        }
        return true;
    }

    /**
     * A back press is consumed (returns true) only while the matching view is showing. If the view
     * model wants the keep-matching dialog, that dialog asks first and the match stops only on
     * confirm. Otherwise matching ends immediately. Both paths clear the guide-match and reward-ad
     * flags and may request the first-purchase discount through the shared shop view model.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (mMatchingViewHolder != null) {
            if (mMatchingViewHolder.isShow()) {
                if (mViewModel.isRandomGuideKeepShow()) {
                    mRandomMatchKeepDialog = new RandomMatchKeepDialog(pageNode);
                    mRandomMatchKeepDialog.setTransparent(true);
                    mRandomMatchKeepDialog.setAnimStyle(R.style.center_popup_dialog);
                    mRandomMatchKeepDialog.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
                    mRandomMatchKeepDialog.setIsCancelable(false);
                    mRandomMatchKeepDialog.setIsCanceledOnTouchOutside(false);
                    mRandomMatchKeepDialog.setDialogConfirmListener(dialogFragment -> {
                        mMatchingViewHolder.stopMatch();
                        // Clearing the flag lets the next startRequested preload the reward ad
                        // again. The direct back path below leaves it set.
                        isPreloadVideoAd = false;
                        mViewModel.setHasGuideMatch(false);
                        mViewModel.setShowRewardAd(false);
                        if (mViewModel.requestFirstDiscount()) {
                            mShopPayViewModel.requestDiscountDiamond("1");
                        }

                    });
                    mRandomMatchKeepDialog.show(getFragmentManager(), "RandomMatchKeepDialog");
                } else {
                    mMatchingViewHolder.onRewardAdBackPress();
                    mMatchingViewHolder.handleOnBackPressed();
                    mViewModel.setHasGuideMatch(false);
                    mViewModel.setShowRewardAd(false);
                    if (mViewModel.requestFirstDiscount()) {
                        mShopPayViewModel.requestDiscountDiamond("1");
                    }
                }
                return true;
            }
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Tapping the page first closes the main activity's bottom gender dialog if one is open,
        // and that tap does nothing else. Otherwise it broadcasts a RandomMatchEvent and logs
        // start_match. The match itself is not started here.
        mBinding.getRoot().setOnClickListener(new DebouncedClickListener(v -> {
            if (mActivity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mActivity;
                if (mainActivity.isShowBottomGenderDialog()) {
                    mainActivity.dismissBottomGenderDialog();
                    return;
                }
            }
            EventBusManager.getDefault().send(new RandomMatchEvent("home_random"), RandomMatchEvent.class);
            Analytics.getInstance().sendEvent("start_match");
        }));

        // Asks the view model to unlock the limit. The result arrives through unlockStatus or
        // unlockGoldNotEnough. The click event carries the user's gold and, when a limit is known,
        // the gold it needs.
        mBinding.c.e.setOnClickListener(v -> {
            mViewModel.unlockRandomMatch();
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("diamond", mViewModel.getGold());
                if (randomMatchLimit != null) {
                    jsonObj.put("diamond_needed", randomMatchLimit.getGold());
                }
                EventTracker.getInstance().sendEvent("home_limited_use_unlock_click", jsonObj);
            } catch (Exception e) {
                Logger2.e(e);
            }
        });
    }

    /**
     * Handles a diamond reward amount. Zero skips the dialog and fires the auto-match token
     * straight away. Any other amount shows the reward dialog on whichever activity is on top. Its
     * button re-fires the auto-match token, and its dismissal asks for another reward ad to load.
     * When the top activity is not a FragmentActivity, a transparent dialog activity is opened
     * instead. The observer is registered with observeForever, so it also fires while the fragment
     * is stopped, and onDestroyView must remove it.
     */
    private final Observer<Integer> mDiamondRewardObserver = gold -> {
        if (gold == 0) {
            EventBusManager.getDefault().sendNoMsg("token_start_auto_match");
        } else {
            Activity activity = AppLifecycleMonitor.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                AdRewardResponse adRewardResponse = new AdRewardResponse();
                adRewardResponse.setGold(gold);
                // -1 is passed as the reward count for this dialog.
                adRewardResponse.setCount(-1);
                DialogRewardDiamondDialog dialog = DialogRewardDiamondDialog.create(adRewardResponse, pageNode);
                dialog.setTransparent(true);
                dialog.setOnBtnClickListener(() -> {
                    DreamLoverUnlockStore.get().setShowRewardAd(false);
                    EventBusManager.getDefault().sendNoMsg("token_start_auto_match");
                });
                dialog.setDialogDismissListener(dialogFragment -> mViewModel.needToLoadRewardAd());
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DialogRewardDiamondDialog");
            } else {
                TransparentDialogActivity.start(activity, 2, 0, "-1", pageNode);
            }
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Taken from the app-level provider, so discount requests share state with the rest of the
        // app rather than with this fragment.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        EventBusManager.getDefault().register(this, "token_check_stop_match", () -> {
            if (mMatchingViewHolder != null) {
                mMatchingViewHolder.handleOnBackPressed();
            }
        });

        // Limit events are posted onto the countdown Handler. The panel views and the tick queue
        // are then touched only on that handler's thread.
        EventBusManager.getDefault().register(this, RandomMatchLimit.class, RandomMatchLimit.class, event -> {
            mHandler.post(() -> {
                checkStartRandomLimitCountDown(event);
            });
        });

        EventBusManager.getDefault().register(this, "token_random_pay_failure", () -> {
            if (mMatchingViewHolder != null) {
                mViewModel.setHasGuideMatch(false);
                mViewModel.setShowRewardAd(false);
                mMatchingViewHolder.handleOnBackPressed();
            }
        });
        // Both this token and the next one restart matching after 2000 only when the fragment is
        // resumed and the matching view is on screen. Otherwise the token is dropped.
        EventBusManager.getDefault().register(this, "token_float_passive_dismiss", () -> {
            if (this.isResumed()) {
                if (mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
                    mViewModel.startMatch(2000);
                }
            }
        });
        EventBusManager.getDefault().register(this, "token_start_auto_match", () -> {
            if (this.isResumed()) {
                if (mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
                    mViewModel.startMatch(2000);
                }
            }
        });

        // On each start request it runs the startMatch gate. It preloads a reward ad only the
        // first time after isPreloadVideoAd was cleared, which avoids a reload on every retry.
        mViewModel.startRequested.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    startMatch();
                    if (!isPreloadVideoAd) {
                        isPreloadVideoAd = true;
                        mViewModel.needToLoadRewardAd();
                    }
                }
            }
        });
        mViewModel.matchedUser.observe(this, new Observer<RandomMatchEntity>() {
            @Override
            public void onChanged(RandomMatchEntity entity) {
                if (mMatchingViewHolder != null) {
                    mMatchingViewHolder.setMatchedUser(entity);
                }
            }
        });
        mViewModel.matchStatus.observe(this, new Observer<LoadStatus>() {
            @Override
            public void onChanged(LoadStatus matchStatus) {
                if (mMatchingViewHolder != null) {
                    mMatchingViewHolder.setMatchStatus(matchStatus);
                }
            }
        });
        // The tips text (binding f) is hidden while matching is running and shown again when it
        // stops. The animator follows the same state.
        mViewModel.matching.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mBinding.f.setVisibility(View.GONE);
                    if (mMatchingViewHolder != null) {
                        mMatchingViewHolder.startMatchAnimator();
                    }
                } else {
                    mBinding.f.setVisibility(View.VISIBLE);
                    if (mMatchingViewHolder != null) {
                        mMatchingViewHolder.stopMatchAnimator();
                    }
                }
            }
        });

        // Opens the transparent dialog activity with these arguments when the view model reports
        // too little gold for matching.
        mViewModel.goldNotEnough.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    TransparentDialogActivity.start(getActivity(), 3, 6, "-1", pageNode);

                }
            }
        });

        mViewModel.showGenderGuide.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (getActivity() != null) {
                        // The guide is handed to the dialog window manager at priority 99 instead
                        // of being shown directly. The manager decides when it appears next to
                        // other queued windows.
                        BaseDialogFragment dialog = getDialog();
                        DialogWindowConfig config = new DialogWindowConfig.Builder()
                                .priority(99)
                                .window(dialog)
                                .setAutoShowNext(true)
                                .setCanShow(true)
                                .setWindowName(dialog.getClassName())
                                .build();
                        DialogWindowManager.getInstance().showWindow(getActivity(), getActivity().getSupportFragmentManager(), config);
                    }
                }
            }
        });

        mViewModel.rewardAdReady.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The watch-ad layout shows 2000 ms after the ad is ready. Resume state and
                // visibility are checked again when it runs, because the user may have left by
                // then.
                if (aBoolean) {
                    ThreadUtils.runOnUIThread(() -> {
                        if (isResumed()) {
                            if (mMatchingViewHolder != null && mMatchingViewHolder.isShow()) {
                                mMatchingViewHolder.showWatchAdLayout();
                            }
                        }
                    }, 2000);
                }
            }
        });

        // On success the limit panel and its countdown are removed and a notification confirms the
        // unlock. On failure a generic error toast is shown. Other statuses are ignored.
        mViewModel.unlockStatus.observe(this, new Observer<LoadStatus>() {
            @Override
            public void onChanged(LoadStatus loadStatus) {
                if (loadStatus == LoadStatus.SUCCESS) {
                    stopRandomLimitCountDown();
                    NotificationHelper.showCommonRequestNotification(R.string.random_limit_unlock_success_req, R.drawable.ic_request_notification_success);
                    try {
                        JSONObject jsonObj = new JSONObject();
                        if (randomMatchLimit != null) {
                            jsonObj.put("diamond_needed", randomMatchLimit.getGold());
                        }
                        EventTracker.getInstance().sendEvent("home_limited_use_unlock_succ", jsonObj);
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                } else if (loadStatus == LoadStatus.FAILURE) {
                    ToastUtils.showShort(VideoChatApp.get(), R.string.error);
                }
            }
        });

        // Any value emitted here shows the toast and the shop sheet. The page node gets
        // "-LayoutRandomLimit" appended to tell this entry point apart from the match start.
        mViewModel.unlockGoldNotEnough.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ToastUtils.showShort(VideoChatApp.get(), R.string.Diamonds_insufficient);
                BaseBottomDialogFragment shopDialog = ShopDialog.create(18, 2, pageNode + "-LayoutRandomLimit");
                shopDialog.show(getChildFragmentManager());
            }
        });

        mViewModel.diamondReward.observeForever(mDiamondRewardObserver);

    }

    /**
     * Set when a start request preloads a reward ad. It is cleared only by confirming the
     * keep-matching dialog.
     */
    private boolean isPreloadVideoAd;

    @Override
    public Class<RandomMatchViewModel> onBindViewModel() {
        return RandomMatchViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model comes from the app-wide factory, built on the host activity's
        // application.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_video_match;
    }

    @Override
    public int initVariableId() {
        // Binding variable id handed to the base class as is.
        return 4;
    }

    private static final String TAG = RandomMatchFragment.class.getName();

    /**
     * Called by the matching view when a partner connects. While the fragment is not resumed, or
     * while an incoming-call float window is active, the call is refused. The local stream stops
     * publishing if the matching view is showing. Otherwise the video call opens, a leftover
     * keep-matching dialog is dismissed, and the gender-switch and reward-ad checks run.
     */
    @Override
    public void onConnected(RandomMatchEntity entity, long connectTime) {
        if (!isResumed()) {
            Logger2.d(TAG, "匹配到人，在后台，限制进入");
            if (mMatchingViewHolder.isShow()) {
                mMatchingViewHolder.stopPublish();
            }
        } else {
            if(ActionCounter.getInstance().isFloatMediaCallPassive()){
                Logger2.d(TAG, "匹配到人，当前有来电浮窗，限制进入");
                if (mMatchingViewHolder.isShow()) {
                    mMatchingViewHolder.stopPublish();
                }
            }else{
                startVideoChat(entity);
                if (mRandomMatchKeepDialog != null && mRandomMatchKeepDialog.isAdded()) {
                    // dismissAllowingStateLoss is used because this can run right as the call
                    // screen starts and state may already be saved.
                    mRandomMatchKeepDialog.dismissAllowingStateLoss();
                    mRandomMatchKeepDialog = null;
                }
                mViewModel.checkGenderSwitchGuide();
                mViewModel.checkShowRewardAd();
            }
            
        }
    }

    /**
     * Tears down in this order: the matching view, the forever observer, the countdown with its
     * pending ticks, and then every event-bus registration made in initViewObservable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMatchingViewHolder != null) mMatchingViewHolder.onDestroy();
        mViewModel.diamondReward.removeObserver(mDiamondRewardObserver);
        stopRandomLimitCountDown();
        EventBusManager.getDefault().unregister(this);
    }

    /**
     * Stops the shimmer and the match animation while the page is hidden, and clears the
     * home-page-visible flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        mBinding.e.hideShimmer();
        if (mMatchingViewHolder != null)
            mMatchingViewHolder.stopMatchAnimator();
        DiscoverPageState.setIsShowHomePage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.with(RandomMatchFragment.this)
                .statusBarDarkFont(false)
                .init();
        mBinding.e.showShimmer(true);
        // onPause stopped the animator, so it restarts here if matching is still running.
        if (mViewModel.matching.getValue()) {
            if (mMatchingViewHolder != null)
                mMatchingViewHolder.startMatchAnimator();
        }
        DiscoverPageState.setIsShowHomePage(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMatchingViewHolder != null)
            mMatchingViewHolder.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMatchingViewHolder != null)
            mMatchingViewHolder.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is tagged with the simple class name, so it can be found by that tag.
        view.setTag(RandomMatchFragment.class.getSimpleName());
        // Marks the binding as ready so that updateTips can change the text safely from then on.
        isInitData = true;
    }

    private boolean isInitData;

    /**
     * 刷新提示文字
     *
     * @param tid tip id
     */
    public void updateTips(int tid) {
        // Calls that arrive before onViewCreated are ignored. The tip is not stored for later.
        if (mBinding != null && isInitData) {
            mBinding.f.setText(tid);
        }
    }

    private static final int RANDOM_LIMIT = 0;
}
