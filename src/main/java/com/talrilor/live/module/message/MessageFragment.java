/*
 * Shows the conversation list with a stack of header views above it: a connection notice, a promo
 * carousel, a hot-video entrance, a moments entrance, a notification prompt, a native banner ad
 * slot and a diamond reward row. It also offers an edit mode for clearing unread counts and
 * deleting conversations in bulk. initView inflates the headers and hands them to the list,
 * initListener wires list callbacks and event-bus subscriptions, and initViewObservable reacts to
 * view-model LiveData. onResume and onPause refresh ads, online-status subscriptions and carousel
 * playback. Ad loads that start before the ad SDK is ready are parked in two pending runnables,
 * which the SDK-init broadcast receiver runs later. Conversation taps lead to chat, profile, or a
 * price request, then a confirm dialog, then a call page.
 */
package com.talrilor.live.module.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.eventbus.ShowAppBadgeEvent;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.CommonBannerBinding;
import com.talrilor.live.databinding.ConversationBannerBinding;
import com.talrilor.live.databinding.ConversationFieryBinding;
import com.talrilor.live.databinding.ConversationMomentsBinding;
import com.talrilor.live.databinding.ConversationNofityBinding;
import com.talrilor.live.databinding.ConversationRewardBinding;
import com.talrilor.live.databinding.FragmentMessageBinding;
import com.talrilor.live.databinding.LayoutImDisconnectBinding;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.fairyboard.im.FairyBoardIMListFragment;
import com.talrilor.live.module.friend.FriendsFragment;
import com.talrilor.live.module.main.CommonBannerAdapter;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.match.connect.CallFragment;
import com.talrilor.live.module.moments.MomentMessagesFragment;
import com.talrilor.live.module.moments.MomentsListFragment;
import com.talrilor.live.module.pay.ChargeActiveAddFriendDialog;
import com.talrilor.live.module.pay.DialogRewardDiamondDialog;
import com.talrilor.live.module.pay.TransparentDialogActivity;
import com.talrilor.live.module.pay.VideoCallConfirmDialog;
import com.talrilor.live.module.price.RequestCallPriceDialog;
import com.talrilor.live.module.profile.ProfileActivity;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;
import com.talrilor.live.module.shop.ShopDialog;
import com.talrilor.live.ui.widget.guide.NoviceGuide;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import unnamed.AdConfigManager;
import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.AvatarUrlUtil;
import unnamed.ActionCounter;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.SdkInitChecker;
import unnamed.UrlHandler;
import unnamed.DiscoverPageState;
import unnamed.ViewModeCallback;
import unnamed.DebouncedClickListener;
import unnamed.EventTracker;
import unnamed.NotificationUtils;
import unnamed.ToastUtils;
import unnamed.FloatNotifyBuilder;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.DimenUtils;
import unnamed.AppLifecycleMonitor;
import unnamed.ContactRepository;
import unnamed.OnItemClickCallback;
import unnamed.SimpleAsyncTask;
import unnamed.RandomUtils;
import unnamed.CardEventTracker;
import unnamed.BadgeUtils;
import unnamed.OnConversationSelectCallback;
import unnamed.IMConversation;
import unnamed.LogUtils;
import unnamed.IMManager;
import unnamed.ResourceRequester;
import unnamed.OnNotificationClickListener;
import unnamed.ThreadUtils;
import unnamed.BannerDataManager;
import unnamed.ExceptionLogger;
import unnamed.StatusBarHelper;

/**
 * Serves as the list's view-mode and select-all callback, and as the limit listener of the banner
 * ad container, so those widgets call back into this fragment.
 */
public class MessageFragment extends CommonMvvmFragment<FragmentMessageBinding, MessageViewModel> implements ViewModeCallback ,
        OnConversationSelectCallback, BannerAdLimitViewGroup.LimitListener {

    private static final String TAG = MessageFragment.class.getSimpleName();

    /**
     * These header bindings are created in initView, so they are non-null from then on. The only
     * exception is mNotifyBinding, which can be null.
     */
    private CommonBannerBinding mCommonBannerBinding;

    private ConversationFieryBinding mFieryBinding;

    private ConversationRewardBinding mRewardBinding;

    private ConversationMomentsBinding mMomentsBinding;

    /**
     * Null when the view model says no guide is needed, and set back to null when the user closes
     * the guide. refreshNotifyGuide returns early in both cases.
     */
    private ConversationNofityBinding mNotifyBinding;

    private ConversationBannerBinding mBannerBinding;

    /**
     * Its isShown flag is set by the native banner's onShow callback. onPause and checkRefreshAd
     * use it to drop the shown ad from the cache so a fresh one loads next time.
     */
    private final BannerAdStatus mBannerAdStatus = new BannerAdStatus();

    /**
     * Keyed by uid. It holds users whose friend request went out on the auto-charge path
     * (charge-active type 1). While a uid is present, showChargeActiveDialog skips repeat requests
     * for it. The AddFriendResultEvent handler in initListener reads and removes the entry, but
     * only while greetList is set.
     */
    private HashMap<Long, IMUser> mWaitingAddFriendAutoCharge = new HashMap<>();

    /**
     * Has to be set before initView runs, because it decides which headers are added and which
     * mode startLoad uses. When true, the banner ad, the reward row and the reward-video entrance
     * checks all return early.
     */
    public boolean greetList; // 是否是打招呼页面
    /**
     * Changed only by onVipStatusChanged. It stays false until the first VIP result arrives, so
     * the ad paths run until then.
     */
    private boolean isVip;
    /**
     * Set once the reward-video config event has arrived. From then on, each onResume calls
     * checkFyberAd again.
     */
    private boolean isUpdate;
    /**
     * Set when the user taps the notification guide. The next refreshNotifyGuide can then log a
     * success event if notifications are now on; it clears the flag each time, so the event is
     * logged at most once per tap.
     */
    private boolean mOpenNotifyGuide;
    /**
     * Filled only when preloadDiamondRewardAd runs before the SDK reports ready. A later call
     * replaces the earlier one, so at most one retry is queued.
     */
    private Runnable mPendingDiamondReward;
    /**
     * Same queueing rule as above, filled by loadBannerAds.
     */
    private Runnable mPendingBannerAds;

    // 等待SDK初始化完成后再展示广告
    private final BroadcastReceiver sdkInitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPendingBannerAds != null) {
                mPendingBannerAds.run();
                mPendingBannerAds = null;
            }
            if (mPendingDiamondReward != null) {
                mPendingDiamondReward.run();
                mPendingDiamondReward = null;
            }
        }
    };

    /**
     * pageNode goes to the base class. This class reads it back as the source node passed to the
     * dialogs and pages it opens.
     */
    public MessageFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Works only when the ad config allows preloading for slot 2. If a reward ad is already
     * cached, it logs a show event and reveals the entrance right away. Otherwise it hides the
     * entrance, requests a load, and reveals the entrance with the same show event in onLoaded.
     * When the config disallows preloading, visibility is left unchanged.
     */
    private void cacheFyberRV() {
        if (AdConfigManager.get().isPrepareLoadAds(2)) {
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                // Hidden while loading, so the entrance never appears before an ad can be played.
                mBinding.adEntranceContainer.setVisibility(View.GONE);
                mBinding.rewardVideoBanner.setVisibility(View.GONE);
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new AdListener() {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFailed(boolean isSdkError) {
                        super.onFailed(isSdkError);
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("from", String.valueOf(2));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_show", jsonObject);
                        } catch (Exception e) {
                            ExceptionLogger.e(EventTracker.TAG, e);
                        }
                        mBinding.adEntranceContainer.setVisibility(View.VISIBLE);
                        mBinding.rewardVideoBanner.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // The ad is already cached, so no load is needed. The event and the reveal happen
                // at once.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("from", String.valueOf(2));
                    EventTracker.getInstance().sendEvent("rv_ad_banner_show", jsonObject);
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
                mBinding.adEntranceContainer.setVisibility(View.VISIBLE);
                mBinding.rewardVideoBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from onResume. It catches the case where the reward row is still visible but its
     * cached ad is gone, for example because another screen used it. It hides the row and asks the
     * view model to check again. Within this class, the row comes back only through
     * showRewardHeader, which preloadDiamondRewardAd calls.
     */
    private void checkDiamondExpire() {
        if (!greetList && !isVip && mRewardBinding.getRoot().getVisibility() == View.VISIBLE) {
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                mRewardBinding.getRoot().setVisibility(View.GONE);
                mViewModel.checkPreloadRewardDiamond();
            }
        }
    }

    /**
     * Acts on two codes from the view model. 1000 shows the icon entrance. 1001 shows the
     * reward-video banner unless the stored play count has reached its maximum; for example, count
     * 3 with max 3 hides it, while count 2 goes to cacheFyberRV. Any other code changes nothing,
     * and VIP users and the greet list are skipped.
     */
    private void checkFyberAd() {
        if (!greetList && !isVip) {
            int showFyberIcon = mViewModel.showFyberIcon();
            if (showFyberIcon == 1000) {
                mBinding.adEntranceContainer.setVisibility(View.VISIBLE);
                mBinding.fyberIcon.setVisibility(View.VISIBLE);
            }
            if (showFyberIcon == 1001) {
                if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() >= LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
                    mBinding.adEntranceContainer.setVisibility(View.GONE);
                    mBinding.rewardVideoBanner.setVisibility(View.GONE);
                } else {
                    cacheFyberRV();
                }
            }
        }
    }

    /**
     * Builds the carousel now if banner data is already stored. Otherwise it builds it when the
     * token_banner_update event fires. The subscription is tied to this fragment through
     * register(this, ...).
     */
    private void checkLocalBannerData() {
        if (LocalDataSourceImpl.getInstance().getBannerData() != null) {
            initBannerData();
        } else {
            EventBusManager.getDefault().register(this, "token_banner_update", () -> initBannerData());
        }
    }

    /**
     * Runs on every resume. It checks VIP through the view model rather than the isVip field, so
     * it works before the first VIP result has arrived. If the last banner was displayed, its
     * cache entry is removed so loadBannerAds fetches a new one instead of showing the same ad
     * again.
     */
    private void checkRefreshAd() {
        if (mViewModel.isVipUser()) return;
        if (mBannerAdStatus.isShown) {
            mBannerAdStatus.reset();
            AdManager.getInstance().removeNativeBannerAdCache("YOUR_BANNER_AD_UNIT_ID", 0);
        }
        loadBannerAds();
    }

    // 显示全局浮窗广告通知
    private void checkShowFloatNotify() {
        // All three conditions must hold: the app is in the foreground, this fragment is not
        // resumed (the user is on another screen), and no high-priority page is counted. So the
        // floating notice only appears while the message page is not in view.
        if (AppLifecycleMonitor.getInstance().isAppForeground() && !isResumed() && !ActionCounter.getInstance().hasHighPriorityPage()) {
            final Activity topActivity = AppLifecycleMonitor.getInstance().getTopActivity();
            FloatNotifyBuilder.build(topActivity).setOnNotificationClickListener(new OnNotificationClickListener() {
                @Override
                public void onNotificationClick() {
                    // With a click limit of 0, the tap goes straight to the reward row's click
                    // listener, which posts showDiamondRewardAd. With any other limit, the tap
                    // only brings the user to the message page.
                    if (mViewModel.getImAdRewardedClickLimit() == 0) {
                        mRewardBinding.getRoot().performClick();
                    } else {
                        try {
                            // SINGLE_TOP together with CLEAR_TOP reuses an existing MainActivity,
                            // removing activities above it and delivering this intent to it. The
                            // first_page extra selects the message tab.
                            Intent intent = new Intent(topActivity, MainActivity.class);
                            intent.putExtra("first_page", "message_page");
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            // Limits intent resolution to this app's own package.
                            intent.setPackage(topActivity.getPackageName());
                            safedkStartActivity(topActivity, intent);
                        } catch (Throwable t) {
                            ExceptionLogger.e(t);
                        }
                    }
                    EventTracker.getInstance().sendEvent("im_ad_rewarded_toast_click");
                    MobclickAgent.onEvent(VideoChatApp.get(), "im_ad_rewarded_toast_click");
                }
            }).showNotification();
        }
    }

    public static MessageFragment create(String pageNode) {
        return new MessageFragment(pageNode);
    }

    private void hideRewardHeader() {
        mRewardBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Auto-loop is enabled only for more than one item. Each click passes ClickGuard, logs the
     * banner id, location and link, then routes the link through UrlHandler. One show event then
     * lists all ids; for items 5 and 7 it carries ids "5" and "7", with the first item's location.
     * data.get(0) assumes a non-empty list, which initBannerData guarantees.
     */
    private void initBanner(ArrayList<BannerResponse.Data> data) {
        mCommonBannerBinding.banner.isAutoLoop(data.size() > 1);
        BannerAdapter adapter = new CommonBannerAdapter(getActivity(), data);
        adapter.setOnBannerListener((OnBannerListener<BannerResponse.Data>) (bannerData, position) -> {
            if (ClickGuard.isCanClick()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("banner_id", String.valueOf(bannerData.getId()));
                    jsonObject.put("from", String.valueOf(bannerData.getLocation()));
                    jsonObject.put("h5_url", bannerData.getJumpLink());
                    EventTracker.getInstance().sendEvent("banner_click", jsonObject);
                    // Navigation is inside the same try as the click event. If building the event
                    // throws, the banner click does nothing.
                    UrlHandler.get().handleMessage(mActivity, bannerData.getJumpLink(), bannerData.getTitle());
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
            }
        });
        mCommonBannerBinding.banner.setIndicator(mCommonBannerBinding.indicator, false);
        mCommonBannerBinding.banner.setAdapter(adapter);
        try {
            ArrayList<String> idList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                idList.add(String.valueOf(data.get(i).getId()));
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("banner_id_list", idList);
            jsonObject.put("from", data.get(0).getLocation());
            EventTracker.getInstance().sendEvent("banner_show", jsonObject);
        } catch (Exception e) {
            ExceptionLogger.e(EventTracker.TAG, e);
        }
    }

    /**
     * Uses the location-1 banner list. An empty list leaves the header hidden. The delayed
     * transition fades the header in within its parent (the list's item): a change of that item's
     * bounds would hold the list's layout, and a list reload meanwhile fails.
     */
    private void initBannerData() {
        ArrayList<BannerResponse.Data> homeData = BannerDataManager.getInstance().getBannerData(1);
        if (homeData.size() > 0) {
            initBanner(homeData);
            mCommonBannerBinding.getRoot().setVisibility(View.VISIBLE);
            // getParent is null until the list has attached this header. In that case the carousel
            // just becomes visible, with no fade.
            if (mCommonBannerBinding.getRoot().getParent() != null) {
                TransitionManager.beginDelayedTransition((ViewGroup) mCommonBannerBinding.getRoot().getParent(), new Fade(Fade.IN));
            }
        }
    }

    /**
     * Flips gender between 0 and 1, and any value other than 0 becomes 0 (2 gives 0). Both the
     * view model's cached user info and the IM user are updated, then the list redraws its
     * gender-dependent rows. Without user info, nothing happens.
     */
    private void toggleGender(View view) {
        UserInfoEntity userInfo = mViewModel.getUserInfo();
        if (null != userInfo) {
            int toggleGender = userInfo.getGender() == 0 ? 1 : 0;
            userInfo.setGender(toggleGender);
            IMManager.getInstance().getUser().setGender(toggleGender);
            mBinding.conversationListView.onUserGenderChanged();
        }
    }

    private void startFriendPage() {
        startContainerActivity(FriendsFragment.class.getCanonicalName());
    }

    /**
     * Public, and guarded for calls that arrive while mViewModel is still null; such a call
     * fetches nothing. It requests both the moments list and the unread moment-message count,
     * which drive the two moments observers in initViewObservable.
     */
    public void fetchMoments() {
        if (null != mViewModel) {
            mViewModel.fetchMoments();
            mViewModel.getMomentsMessageCount();
        }
    }

    /**
     * Picks the page from the unread count: 3 unread opens the messages page, 0 opens the moments
     * list. The two pages get different bundles. The entrance-click event is sent either way.
     */
    private void startMomentsPage() {
        if (mViewModel.getMomentMessagesCount() > 0) {
            startContainerActivity(MomentMessagesFragment.class.getCanonicalName(), MomentMessagesFragment.createBundle(1));
        } else {
            startContainerActivity(MomentsListFragment.class.getCanonicalName(), MomentsListFragment.createBundle(0L, 1));
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", 0);
            EventTracker.getInstance().sendEvent("moments_entrance_click", jsonObject);
        } catch (Exception e) {
            ExceptionLogger.e(EventTracker.TAG, e);
        }
    }

    /**
     * If the SDK is not ready yet, it queues itself for the SDK-init receiver and returns. A
     * cached banner is shown at once; otherwise one is loaded and shown in onLoaded. showBannerAds
     * returns early when the fragment is not resumed, so a load that finishes in the background
     * shows nothing until checkRefreshAd runs on the next resume.
     */
    private void loadBannerAds() {
        if (isVip || greetList) return;
        if (!SdkInitChecker.isSdkInitialized()) {
            mPendingBannerAds = () -> loadBannerAds();
            return;
        }
        if (AdManager.getInstance().hasNativeBannerAd("YOUR_BANNER_AD_UNIT_ID")) {
            showBannerAds();
        } else {
            AdManager.getInstance().cacheNativeBannerAd("YOUR_BANNER_AD_UNIT_ID", 0, new AdListener() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    showBannerAds();
                }
            });
        }
    }

    /**
     * The only writer of isVip. For VIP users it hides the banner slot, the reward-video banner
     * and the reward row. For non-VIP users it reveals and loads the slot only while the slot has
     * no child views, so repeated non-VIP results do not start a second load over a banner that is
     * already displayed.
     */
    private void onVipStatusChanged(boolean vip) {
        isVip = vip;
        if (vip) {
            mBannerBinding.bannerAdContainer.setVisibility(View.GONE);
            if (mBinding.rewardVideoBanner.getVisibility() == View.VISIBLE) {
                mBinding.rewardVideoBanner.setVisibility(View.GONE);
            }
            if (mRewardBinding.getRoot().getVisibility() == View.VISIBLE) {
                mRewardBinding.getRoot().setVisibility(View.GONE);
            }
        } else {
            if (mBannerBinding.bannerAdContainer.getChildCount() <= 0) {
                mBannerBinding.bannerAdContainer.setVisibility(View.VISIBLE);
                loadBannerAds();
            }
        }
    }

    /**
     * Follows the same SDK-ready queueing as loadBannerAds. The reward row is hidden until an ad
     * is cached. Once one is ready, the row is shown and the floating notice is tried, which
     * appears only when this page is not resumed.
     */
    private void preloadDiamondRewardAd() {
        if (!greetList && !isVip) {
            if (!SdkInitChecker.isSdkInitialized()) {
                mPendingDiamondReward = () -> preloadDiamondRewardAd();
                return;
            }
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                hideRewardHeader();
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new AdListener() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        showRewardHeader();
                        checkShowFloatNotify();
                    }
                });
            } else {
                showRewardHeader();
                checkShowFloatNotify();
            }
        }
    }

    /**
     * Runs on each resume. With notifications on, the guide is hidden; if the user had just tapped
     * it and gone to settings, a success event is logged. The header is hidden, not removed, so it
     * reappears if notifications are turned off again.
     */
    private void refreshNotifyGuide() {
        if (mNotifyBinding == null) {
            return;
        }
        if (NotificationUtils.isNotificationEnabled(getActivity())) {
            mNotifyBinding.getRoot().setVisibility(View.GONE);
            if (mOpenNotifyGuide) {
                MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_seeting_succ");
            }
        } else {
            mNotifyBinding.getRoot().setVisibility(View.VISIBLE);
        }
        mOpenNotifyGuide = false;
    }

    /**
     * RECEIVER_EXPORTED lets senders outside this app reach the receiver. The flagged overload
     * exists from API 33. This registration is paired with unRegisterBroadcast in onDestroyView;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.common.ads.SDK_INIT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(sdkInitReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(sdkInitReceiver, intentFilter);
        }
    }

    /**
     * Returns true only if edit mode was actually left. That lets handleOnBackPressed consume the
     * back press that closes edit mode.
     */
    private boolean resetNormalMode() {
        if (mBinding.conversationListView.isEditMode()) {
            mBinding.conversationListView.setEditMode(false);
            return true;
        }
        return false;
    }

    /**
     * Must run before initView builds its header list, because the guide is added only if the
     * binding exists at that point. Closing removes the header and nulls the binding, so
     * refreshNotifyGuide skips it from then on.
     */
    private void setNotifyGuideView() {
        if (!mViewModel.checkNotifyGuide()) return;
        mNotifyBinding = ConversationNofityBinding.inflate(getLayoutInflater());
        mNotifyBinding.closeButton.setOnClickListener(v -> {
            mBinding.conversationListView.removeHeaderView(mNotifyBinding.getRoot());
            mNotifyBinding = null;
            MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_close");
        });
        mNotifyBinding.getRoot().setOnClickListener(v -> {
            mOpenNotifyGuide = true;
            NotificationUtils.openPush(getActivity());
            MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_click");
        });
        MobclickAgent.onEvent(VideoChatApp.get(), "notification_open_guide_show");
    }

    /**
     * The entrance appears only when the user config switch equals "1". The red dot and the avatar
     * bounce start only if more than 24 * 60 * 60 * 1000 = 86,400,000 ms have passed since the
     * last recorded click, and the dot is still hidden. A click opens the list, records the time,
     * and 500 ms later cancels the animation, sets stopAnim and hides the dot. The show event
     * reports "1" or "0".
     */
    private void setupFieryAvatar() {
        UserConfigResponse userConfig = mViewModel.getUserConfig();
        if (userConfig != null) {
            if ("1".equals(userConfig.getFieryVideosStatusSwitch())) {
                // A single AnimatorSet is created per call, and both the click listener and the
                // restart loop below capture it, so the click can stop the loop.
                AnimatorSet animatorSet = new AnimatorSet();
                ShowAppBadgeEvent showAppBadgeEvent = new ShowAppBadgeEvent();
                mFieryBinding.fieryEntrance.setVisibility(View.VISIBLE);
                mFieryBinding.fieryEntrance.setOnClickListener(v -> {
                    startContainerActivity(FairyBoardIMListFragment.class.getCanonicalName());
                    mViewModel.setLastShowDotTime(System.currentTimeMillis());
                    ThreadUtils.runOnUIThread(() -> {
                        animatorSet.cancel();
                        stopAnim = true;
                        mFieryBinding.redDot.setVisibility(View.GONE);
                    }, 500);
                    CardEventTracker.fieryVideosClickEvent();
                });

                if (System.currentTimeMillis() - mViewModel.getLastShowDotTime() > 24 * 60 * 60 * 1000) {
                    if (mFieryBinding.redDot.getVisibility() == View.GONE) {
                        mFieryBinding.redDot.setVisibility(View.VISIBLE);
                        mFieryBinding.fieryEntrance.post(() -> {
                            // Fifteen candidate image resources, three of which are drawn at
                            // random.
                            List<Integer> firyVideosaAvatars = new ArrayList<>();
                            firyVideosaAvatars.add(2131231502);
                            firyVideosaAvatars.add(2131231509);
                            firyVideosaAvatars.add(2131231510);
                            firyVideosaAvatars.add(2131231511);
                            firyVideosaAvatars.add(2131231512);
                            firyVideosaAvatars.add(2131231513);
                            firyVideosaAvatars.add(2131231514);
                            firyVideosaAvatars.add(2131231515);
                            firyVideosaAvatars.add(2131231516);
                            firyVideosaAvatars.add(2131231503);
                            firyVideosaAvatars.add(2131231504);
                            firyVideosaAvatars.add(2131231505);
                            firyVideosaAvatars.add(2131231506);
                            firyVideosaAvatars.add(2131231507);
                            firyVideosaAvatars.add(2131231508);
                            try {
                                // If the random pick throws, the first three candidates are used.
                                // If it returns fewer than three without throwing, the images are
                                // left as they are.
                                List<Integer> avatars = RandomUtils.randomChooseElements(firyVideosaAvatars, 3);
                                if (avatars.size() == 3) {
                                    mFieryBinding.avatarFirst.setImageResource(avatars.get(0));
                                    mFieryBinding.avatarSecond.setImageResource(avatars.get(1));
                                    mFieryBinding.avatarThird.setImageResource(avatars.get(2));
                                }
                            }catch (Exception e) {
                                mFieryBinding.avatarFirst.setImageResource(firyVideosaAvatars.get(0));
                                mFieryBinding.avatarSecond.setImageResource(firyVideosaAvatars.get(1));
                                mFieryBinding.avatarThird.setImageResource(firyVideosaAvatars.get(2));
                            }
                            // Each avatar rises 10 dp and returns over 650 ms. The second starts
                            // 200 ms later and the third 400 ms later, so one wave lasts 1050 ms.
                            // Each run of the set waits 4000 ms before starting, giving a cycle of
                            // about 5050 ms.
                            int offset = DimenUtils.dp2px(10);
                            ObjectAnimator avatarAnimation1 = ObjectAnimator.ofFloat(mFieryBinding.avatarFirst, "translationY", mFieryBinding.avatarFirst.getTranslationY(), mFieryBinding.avatarFirst.getTranslationY() - offset, mFieryBinding.avatarFirst.getTranslationY());
                            avatarAnimation1.setDuration(650);
                            ObjectAnimator avatarAnimation2 = ObjectAnimator.ofFloat(mFieryBinding.avatarSecond, "translationY", mFieryBinding.avatarSecond.getTranslationY(), mFieryBinding.avatarSecond.getTranslationY() - offset, mFieryBinding.avatarSecond.getTranslationY());
                            avatarAnimation2.setDuration(650);
                            avatarAnimation2.setStartDelay(200);
                            ObjectAnimator avatarAnimation3 = ObjectAnimator.ofFloat(mFieryBinding.avatarThird, "translationY", mFieryBinding.avatarThird.getTranslationY(), mFieryBinding.avatarThird.getTranslationY() - offset, mFieryBinding.avatarThird.getTranslationY());
                            avatarAnimation3.setDuration(650);
                            avatarAnimation3.setStartDelay(400);
                            animatorSet.playTogether(avatarAnimation1, avatarAnimation2, avatarAnimation3);
                            animatorSet.setStartDelay(4000);
                            animatorSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (!stopAnim) {
                                        animatorSet.start();
                                    }
                                }
                            });
                            animatorSet.start();
                        });
                    }
                }
                CardEventTracker.fieryVideosShowEvent("1");
            } else {
                CardEventTracker.fieryVideosShowEvent("0");
            }
        } else {
            CardEventTracker.fieryVideosShowEvent("0");
        }

    }

    /**
     * Plays the reward-video ad from the entrance. onShow increments the ad counter and onClosed
     * decrements it, keeping the pair balanced. On close it also logs completion, broadcasts
     * FyberAdEvent(2) and starts caching the next ad, so the entrance can reappear. A failed show
     * only shows a toast.
     */
    private void showAds() {
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new AdListener() {
            @Override
            public void onClosed() {
                super.onClosed();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("from", String.valueOf(2));
                    EventTracker.getInstance().sendEvent("rv_ad_video_play_camplete", jsonObject);
                } catch (Exception e) {
                    ExceptionLogger.e(EventTracker.TAG, e);
                }
                ActionCounter.getInstance().rewardAdDecrease();
                EventBusManager.getDefault().send(new FyberAdEvent(2), FyberAdEvent.class);
                cacheFyberRV();
            }

            @Override
            public void onFailed(boolean isSdkError) {
                super.onFailed(isSdkError);
                ToastUtils.showShort(VideoChatApp.get(), 2131887466);
            }

            @Override
            public void onShow() {
                super.onShow();
                ActionCounter.getInstance().rewardAdIncrease();
            }
        }, false);
    }

    /**
     * Does nothing unless the fragment is resumed. The callbacks only update mBannerAdStatus;
     * onShow setting isShown is what later triggers the cache removal in onPause and
     * checkRefreshAd.
     */
    private void showBannerAds() {
        if (!isResumed()) {
            return;
        }
        AdManager.getInstance().showNativeBannerAd(
                "YOUR_BANNER_AD_UNIT_ID", 0,
                mBannerBinding.bannerAdContainer, new AdListener() {
                    @Override
                    public void onClick() {
                        mBannerAdStatus.isClicked = true;
                    }

                    @Override
                    public void onFailed(boolean isSdkError) {
                        mBannerAdStatus.isLoading = false;
                    }

                    @Override
                    public void onLoaded() {
                        mBannerAdStatus.isLoading = false;
                    }

                    @Override
                    public void onShow() {
                        mBannerAdStatus.isShown = true;
                    }
                });
    }

    /**
     * Needs an attached activity. On close it decrements the ad counter and reports success to the
     * view model. The row is hidden on onShow, and again 500 ms after the call if it is still
     * visible, so it also disappears when onShow never fires.
     */
    private void showDiamondRewardAd() {
        if (getActivity() == null) return;
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new AdListener() {
            @Override
            public void onClosed() {
                ActionCounter.getInstance().rewardAdDecrease();
                mViewModel.sendDiamondRewardSuccess();
            }

            @Override
            public void onShow() {
                super.onShow();
                hideRewardHeader();
                ActionCounter.getInstance().rewardAdIncrease();
            }
        }, false);
        mBinding.getRoot().postDelayed(() -> {
            if (mRewardBinding.getRoot().getVisibility() == View.VISIBLE) {
                hideRewardHeader();
            }
        }, 500);
    }

    /**
     * Built once per fragment instance and never cleared. Together with the view model's
     * hasClickFyberGuide check, this means the guide is shown at most once per instance.
     */
    private NoviceGuide mFyberGuide;
    private ObjectAnimator mFyberGuideAnimator;

    /**
     * Called from onResume when the icon code is 1000 and this is not the greet list. It returns
     * early if the user has already tapped the icon.
     */
    private void showFyberGuide() {
        if (mViewModel.hasClickFyberGuide()) return;
        if (mFyberGuide == null) {
            mFyberGuide = new NoviceGuide.Builder(getActivity())
                    .focusView(mBinding.fyberIcon)
                    .setRadius(1000f)
                    .setRelyActivity(getActivity(), R.id.clContainer) // 设置依赖
                    .setBgColor(Color.TRANSPARENT) // 设置背景颜色
                    .setClickable(false) // 设置是否可以点击
                    .setLayout(2131558800, (noviceGuide, view) -> {
                        // The hand bounces 8 dp over 600 ms, reversing and repeating forever. The
                        // dismiss callback cancels it so it does not keep running after the guide
                        // closes.
                        final View mIvHand = view.findViewById(R.id.ivHand);
                        mFyberGuideAnimator = ObjectAnimator.ofFloat(mIvHand, View.TRANSLATION_Y, 0, DimenUtils.dp2px(8));
                        mFyberGuideAnimator.setDuration(600);
                        mFyberGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        mFyberGuideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                        mFyberGuideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        final View holeView = view.findViewById(R.id.holeView);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holeView.getLayoutParams();
                        final Rect rect = new Rect();
                        // The global visible rect is in window coordinates. The hole view is
                        // placed at the icon's top with the icon's size, so taps on the hole land
                        // where the icon is. If the icon is not laid out yet, these values are
                        // zero.
                        mBinding.fyberIcon.getGlobalVisibleRect(rect);
                        params.topMargin = rect.top;
                        params.width = mBinding.fyberIcon.getWidth();
                        params.height = mBinding.fyberIcon.getHeight();

                        // Tapping the hole or the hand closes the guide, forwards the click to the
                        // real icon so its listener runs, and records the tap.
                        final View.OnClickListener clickListener = v -> {
                            noviceGuide.dismiss();
                            mBinding.fyberIcon.performClick();
                            mViewModel.setClickFyberIcon(true);
                        };
                        holeView.setOnClickListener(clickListener);
                        mIvHand.setOnClickListener(clickListener);

                        mFyberGuideAnimator.start();
                        mFyberGuide.setVisibility(View.VISIBLE);
                    })
                    .setDismissCallBack(() -> {
                        if (mFyberGuideAnimator != null) {
                            mFyberGuideAnimator.cancel();
                        }
                    })
                    .build();
            mFyberGuide.show();
        }
    }


    /**
     * Shows the row only when a reward ad is already cached. Otherwise the row keeps its current
     * visibility, and preloadDiamondRewardAd is what reveals it after loading.
     */
    private void showRewardHeader() {
        if (!greetList && !isVip) {
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) return;
            mRewardBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    private void unRegisterBroadcast() {
        getContext().unregisterReceiver(sdkInitReceiver);
    }

    /**
     * The first back press in edit mode only leaves edit mode. Otherwise the base class handles
     * it.
     */
    @Override
    public boolean handleOnBackPressed() {
        if (resetNormalMode()) {
            return true;
        }
        return super.handleOnBackPressed();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.conversationListView.setItemClickCallback(new OnItemClickCallback() {
            @Override
            public void onItemClickCallback(View view, String action, final IMConversation w, int pos) {
                if ("ACTION_CLICK_ITEM".equals(action)) {
                    // The greet and same-gender aggregate rows open the greet list page. Other
                    // rows go to mViewModel.startConversation. Within this class, the chat screen
                    // is opened by the openConversationEvent observer in initViewObservable.
                    if (w.convType == ConvType.GREET || w.convType == ConvType.SAME_GENDER) { //进入打招呼的列表
                        startContainerActivity(GreetFragment.class.getCanonicalName());
                        EventTracker.getInstance().sendEvent("im_stranger_show");
                    } else {
                        mViewModel.startConversation(w);
                        if (greetList) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Status is 1 only for a greet conversation that has been replied
                                // to; otherwise it is 0.
                                jsonObject.put("status", (w.isGreet() && w.replied) ? 1 : 0);
                                jsonObject.put("button", 2);
                                jsonObject.put("to_uid", w.uid);
                                EventTracker.getInstance().sendEvent("im_stranger_item_click", jsonObject);
                            } catch (Exception e) {
                                ExceptionLogger.e(e);
                            }
                        }
                    }
                } else if ("ACTION_CLICK_AVATAR".equals(action)) {
                    // Only single-user conversations open a profile. The profile source is 9 from
                    // the greet list and 10 otherwise.
                    if (w.convType == ConvType.SINGLE) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("button", 0);
                            jsonObject.put("to_uid", w.uid);
                            EventTracker.getInstance().sendEvent("im_stranger_item_click", jsonObject);
                        } catch (Exception e) {
                            ExceptionLogger.e(e);
                        }
                        //进入用户信息页面
                        startContainerActivity(OnlineProfileFragment.class.getCanonicalName(), ProfileFragment.createBundle(w.uid, greetList ? 9 : 10, pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT));
                    }
                } else if ("ACTION_CLICK_VIDEO_CALL".equals(action)) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("button", 1);
                        jsonObject.put("to_uid", w.uid);
                        EventTracker.getInstance().sendEvent("im_stranger_item_click", jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                    startMediaCall(w);
                }
            }

            @Override
            public void onItemInsideClickCallback(View view, String action, IMConversation conv, int pos) {
                // The user is looked up off the main thread, and the result is handled in
                // onSuccess. Friend status -2 or -1 goes to the charge path, and 2 sends a plain
                // request with addFriend(user, 0, 1). Any other status does nothing.
                if ("ACTION_CLICK_ADD_FRIEND".equals(action) && conv != null) {
                    ThreadUtils.execute(new SimpleAsyncTask<IMUser>() {
                        @Override
                        public void onFail(Throwable error) {
                            super.onFail(error);
                            LogUtils.w(TAG, "query user fail:" + error);
                        }

                        @Override
                        public IMUser doInBackground() {
                            return ContactRepository.getInstance().queryUser(conv.uid);
                        }

                        @Override
                        public void onSuccess(IMUser user) {
                            if (user != null) {
                                switch (conv.friendStatus) {
                                    case -2:
                                    case -1:
                                        // 充值挽留
                                        showChargeActiveDialog(user);
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("action", 0);
                                            jsonObject.put("from", 3);
                                            jsonObject.put("to_uid", conv.uid);
                                            // This second put replaces the earlier "from" value of
                                            // 3. The event ends up with "3" in the greet list and
                                            // "4" elsewhere.
                                            jsonObject.put("from", String.valueOf(greetList ? 3 : 4));
                                            EventTracker.getInstance().sendEvent("friend_add", jsonObject);
                                        } catch (Exception e) {
                                            ExceptionLogger.e(e);
                                        }
                                        break;
                                    case 2:
                                        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(user, 0, 1);
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("action", 1);
                                            jsonObject.put("from", 3);
                                            jsonObject.put("to_uid", conv.uid);
                                            jsonObject.put("from", String.valueOf(greetList ? 3 : 4));
                                            EventTracker.getInstance().sendEvent("friend_add", jsonObject);
                                        } catch (Exception e) {
                                            ExceptionLogger.e(e);
                                        }
                                        break;
                                }
                            } else {
                                LogUtils.w(TAG, "invalid user(user is null)");
                            }
                        }
                    });
                }
            }


            // For charge-active type 1, it records the uid, marks the row, and sends the
            // auto-charge request 300 ms later. A uid already waiting is skipped, so repeated taps
            // send nothing more. Other types open a dialog whose value is "2" for type 2, "3" for
            // type 3 and "0" otherwise (type 4 gives "0"). The row is marked only when that dialog
            // is confirmed.
            private void showChargeActiveDialog(IMUser user) {
                try {
                    if (mViewModel.getChargeActiveType() == 1) {
                        if (!mWaitingAddFriendAutoCharge.containsKey(user.getUid())) {
                            mWaitingAddFriendAutoCharge.put(user.getUid(), user);
                            mBinding.conversationListView.notifyAddFriendAction(user.getUid());

                            mBinding.conversationListView.postDelayed(() -> VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(user, 1, 0), 300);
                        }
                    } else {
                        String value = "0";
                        if (mViewModel.getChargeActiveType() == 2) {
                            value = "2";
                        } else if (mViewModel.getChargeActiveType() == 3) {
                            value = "3";
                        }
                        BaseDialogFragment chargeActiveDialog = ChargeActiveAddFriendDialog.create(user,
                                pageNode, 74, 4, value);
                        chargeActiveDialog.setDialogConfirmListener(dialog -> mBinding.conversationListView.notifyAddFriendAction(user.getUid()));
                        chargeActiveDialog.show(getFragmentManager(), "ChargeActiveAddFriendDialog");
                    }
                } catch (Exception e) {
                    ExceptionLogger.e(e);
                }
            }
        });
        // A long press on any row switches the list into edit mode. onViewModeChanged then swaps
        // the title bars.
        mBinding.conversationListView.setItemLongClickCallback((view, action, w, pos) -> {
            mBinding.conversationListView.setEditMode(true);
        });
        mBinding.conversationListView.setConversationSelectCallback(this);
        mBinding.conversationListView.setViewModeCallback(this);
        mBinding.friendsButton.setOnClickListener(v -> startFriendPage());
        mBinding.clearUnreadButton.setOnClickListener(v -> mBinding.conversationListView.clearAllSelectUnread());
        // The confirm dialog opens only when at least one row is selected, and deletion happens
        // only on confirm.
        mBinding.deleteButton.setOnClickListener(v -> {
            if (mBinding.conversationListView.hasSelectItem()) {
                MessageDeleteDialog.create(pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
                    @Override
                    public void confirm() {
                        mBinding.conversationListView.deleteAllSelect();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show(getChildFragmentManager());
            }
        });
        mBinding.selectAllButton.setOnClickListener(v -> mBinding.conversationListView.selectAllOrNot());

        // User updates arriving on the event bus refresh the matching rows in the list.
        EventBusManager.getDefault().register(this, IMUser.class, IMUser.class, imUser -> {
            mBinding.conversationListView.updateByUser(imUser);
        });

        // The entrance is hidden on click. If an ad is ready it plays; otherwise cacheFyberRV
        // reloads it and shows the entrance again once the load succeeds.
        mBinding.rewardVideoBanner.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) return;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", String.valueOf(2));
                EventTracker.getInstance().sendEvent("rv_ad_banner_click", jsonObject);
            } catch (Exception e) {
                ExceptionLogger.e(EventTracker.TAG, e);
            }
            mBinding.adEntranceContainer.setVisibility(View.GONE);
            mBinding.rewardVideoBanner.setVisibility(View.GONE);
            if (AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                showAds();
            } else {
                cacheFyberRV();
            }
        });
        EventBusManager.getDefault().register(this, "token_get_fyber_config_end", () -> {
            isUpdate = true;
            checkFyberAd();
        });

        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class,
                addFriendResultEvent -> {
                    if (greetList) {
                        IMUser imUser = mWaitingAddFriendAutoCharge.get(addFriendResultEvent.getUid());
                        if (imUser != null) {
                            if (addFriendResultEvent.isSuccess()) {
                                EventBusManager.getDefault().sendNoMsg("token_charge_chat_success");
                                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                            } else {
                                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                                if (mViewModel.getGold() < mViewModel.getChargeChatPrice()) {
                                    ToastUtils.showShort(getString(2131886240));
                                    if (mShopDialog == null) {
                                        mShopDialog = ShopDialog.create(10, 2, pageNode);
                                        mShopDialog.setOnDisMissListener(dialogInterface -> mShopDialog = null);
                                    }
                                    mShopDialog.show(getFragmentManager());
                                }
                            }
                            mWaitingAddFriendAutoCharge.remove(addFriendResultEvent.getUid());
                        }
                        mBinding.conversationListView.notifyFriendStatusChanged(addFriendResultEvent.getUid(), addFriendResultEvent.getFriendStatus());
                    }
                });

        EventBusManager.getDefault().register(this, "token_user_gender_changed", () -> {
            mBinding.conversationListView.onUserGenderChanged();
        });
    }

    /**
     * Read by the avatar animation loop in setupFieryAvatar and set by the entrance click. Nothing
     * resets it.
     */
    private boolean stopAnim;

    /**
     * Order matters here. The notification guide is created before the header list is built, and
     * every binding is inflated before setHeaderViews. The greet list gets only the notification
     * guide, the banner slot and the reward row; the disconnect notice, carousel, hot-video
     * entrance and moments entrance are left out.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setStatusBarView(mActivity, new View[]{mBinding.statusBarView});
        setNotifyGuideView();
        mBannerBinding = ConversationBannerBinding.inflate(getLayoutInflater());
        mRewardBinding = ConversationRewardBinding.inflate(getLayoutInflater());
        mFieryBinding = ConversationFieryBinding.inflate(getLayoutInflater());
        mCommonBannerBinding = CommonBannerBinding.inflate(getLayoutInflater());
        mMomentsBinding = ConversationMomentsBinding.inflate(getLayoutInflater());
        LayoutImDisconnectBinding mImDisconnectBinding = LayoutImDisconnectBinding.inflate(getLayoutInflater());

        // Posting to the root defers the ad to a later pass of the main thread. The floating
        // notice reaches the same path through performClick.
        mRewardBinding.getRoot().setOnClickListener(v -> {
            mBinding.getRoot().post(() -> {
                showDiamondRewardAd();
            });
        });
        mMomentsBinding.getRoot().setOnClickListener(new DebouncedClickListener(v -> {
            startMomentsPage();
        }));
        mBannerBinding.bannerAdContainer.setLimitListener(this);
        // The view model supplies the click limit and show rate for the banner ad container, which
        // calls refreshBannerAd when its limit is reached.
        mBannerBinding.bannerAdContainer.setLimitAction(mViewModel.getImAdBannerClickLimit());
        mBannerBinding.bannerAdContainer.setShowRate(mViewModel.getImAdBannerClickShowRate());
        ArrayList<View> views = new ArrayList<>();
        if(!greetList) {
            views.add(mImDisconnectBinding.getRoot());
            views.add(mCommonBannerBinding.getRoot());
            views.add(mFieryBinding.getRoot());
        }
        if(!greetList && mViewModel.isMomentsOn()) {
            views.add(mMomentsBinding.getRoot());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", 0);
                EventTracker.getInstance().sendEvent("moments_entrance_show", jsonObject);
            } catch (Exception e) {
                ExceptionLogger.e(EventTracker.TAG, e);
            }
        }
        if (mNotifyBinding != null) {
            views.add(mNotifyBinding.getRoot());
        }
        views.add(mBannerBinding.getRoot());
        views.add(mRewardBinding.getRoot());
        mBinding.conversationListView.setHeaderViews(views);
        // Reveals the reward row only if a reward ad is already cached. Otherwise the row waits
        // for preloadDiamondRewardAd.
        showRewardHeader();
        mBinding.conversationListView.startLoad(greetList);
        // Registered once per view. onDestroyView unregisters it.
        registerBroadcast();
        // Tapping the background outside the list rows leaves edit mode.
        mBinding.getRoot().setOnClickListener(v -> resetNormalMode());
        setupFieryAvatar();
        // The resource request runs only when ClickGuard allows it. Closing the guide and
        // recording the tap happen on every click.
        mBinding.fyberIcon.setOnClickListener(v -> {
            if (ClickGuard.isCanClick()) {
                ResourceRequester.getInstance().request(getActivity());
            }
            if (mFyberGuide != null && mFyberGuide.isShow()) {
                mFyberGuide.dismiss();
            }
            mViewModel.setClickFyberIcon(true);
        });
        checkLocalBannerData();
        // The VIP frame and the avatar image both follow view-model LiveData observed with this
        // fragment as owner. A null user shows the fixed placeholder image.
        if (mViewModel.isShowAvatar()) {
            mBinding.avatarLayout.setVisibility(View.VISIBLE);
            mBinding.avatarLayout.getAvatarView().setBorderColor(Color.WHITE);
            mBinding.avatarLayout.getAvatarView().setBorderWidth(DensityUtils.dip2px(1));
            mBinding.avatarLayout.setOnClickListener(v -> {
                if (ClickGuard.isCanClick()) {
                    startActivity(ProfileActivity.class);
                    mActivity.overridePendingTransition(2130772032, android.R.anim.fade_out);
                }
            });
            mViewModel.getVipLiveData().observe(this, responses -> {
                if (responses != null) {
                    mBinding.avatarLayout.setAvatarFrameVisible(responses.getIsVip() == 1);
                }
            });
            mViewModel.getUserInfoEntity().observe(this, userInfoEntity -> {
                if (userInfoEntity != null) {
                    Glide.with(mBinding.avatarLayout.getAvatarView())
                            .load(userInfoEntity.getAvatar())
                            .placeholder(2131231533)
                            .error(2131231533)
                            .transform(new CircleCropTransform())
                            .into(mBinding.avatarLayout.getAvatarView());
                } else {
                    mBinding.avatarLayout.getAvatarView().setImageResource(2131231533);
                }
            });
        }
        initDebug();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.openConversationEvent.observe(this, w -> {
            if (w != null) {
                // Official conversations open their own screen with fixed "0" arguments. All other
                // conversations open the chat screen with source 4 in the greet list and 3
                // otherwise.
                if (w.conversation.convType == ConvType.OFFICIAL) {
                  //跳转到官方管理员聊天界面
                    OfficialMessageActivity.startOfficialActivity(getContext(), w.conversation.uid, "0", "0");
                } else {
                    // Each event sits in its own try, so an exception while logging cannot stop
                    // the chat screen from opening.
                    try {
                        long uid = w.user.getUid();
                        Analytics.getInstance().sendEvent( "click_im_conversation", uid);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                    IMChatActivity.start(getActivity(), w.conversation.uid, w.user, greetList ? 4 : 3, pageNode);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("to_uid", String.valueOf(w.conversation.uid));
                        jsonObject.put("to_userType", String.valueOf(w.user.getUserType()));
                        EventTracker.getInstance().sendEvent("im_item_click", jsonObject);
                    } catch (Exception e) {
                        ExceptionLogger.e(e);
                    }
                }
            }
        });

        mViewModel.deleteConversationEvent.observe(this, aLong -> mBinding.conversationListView.delete(aLong));
        mViewModel.getVipLiveResult().observe(this, responses -> {
            // A null response counts as non-VIP.
            onVipStatusChanged(responses != null ? responses.getIsVip() == 1 : false);
        });

        mViewModel.diamondRewardStatus.observe(this, integer -> {
            // Negative values are ignored. 0 shows a toast. Any positive value preloads the reward
            // ad, which shows the row once the ad is ready.
            if (integer >= 0) {
                if (integer == 0) {
                    ToastUtils.showShort(VideoChatApp.get(), 2131887466);
                } else {
                    preloadDiamondRewardAd();
                }
            }
        });
        // observeForever keeps delivering while the fragment is stopped, and the handler shows the
        // reward dialog on whichever activity is on top. Because the observer is not bound to a
        // lifecycle, onDestroyView removes it by hand.
        mViewModel.diamondRewardResponse.observeForever(mDiamondRewardObserver);

        mViewModel.momentsListData.observe(this, momentsMessageCountResponse -> {
            // A visible message count takes precedence, so the latest avatar and its dot stay
            // hidden while it is shown.
            if (mMomentsBinding.messageCountText.getVisibility() == View.VISIBLE) {
                mMomentsBinding.latestAvatar.setVisibility(View.GONE);
                mMomentsBinding.newMomentDot.setVisibility(View.GONE);
            } else {
                if (momentsMessageCountResponse != null) {
                    if (mMomentsBinding != null) {
                        ArrayList<MomentsListResponse.Moment> list = momentsMessageCountResponse.getList();
                        if (list != null && list.size() > 0) {
                            MomentsListResponse.Moment newMoment = list.get(0);

                            Glide.with(mMomentsBinding.latestAvatar)
                                    .load(AvatarUrlUtil.getSmallAvatar(newMoment.getAvatar()))
                                    .transform(new CircleCropTransform())
                                    .placeholder(2131231533)
                                    .error(2131231533)
                                    .into(mMomentsBinding.latestAvatar);
                            // The avatar and dot appear only if the newest moment is newer than
                            // the stored latest time. An older or equal time, or an empty list,
                            // hides them.
                            if (newMoment.getCreateTime() > mViewModel.getLatestMomentsTime()) {
                                mMomentsBinding.latestAvatar.setVisibility(View.VISIBLE);
                                mMomentsBinding.newMomentDot.setVisibility(View.VISIBLE);
                            } else {
                                mMomentsBinding.latestAvatar.setVisibility(View.GONE);
                                mMomentsBinding.newMomentDot.setVisibility(View.GONE);
                            }
                        } else {
                            mMomentsBinding.latestAvatar.setVisibility(View.GONE);
                            mMomentsBinding.newMomentDot.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Hides the new-moment marker and clears the stored new moment, so the marker stays hidden
        // until newer data arrives.
        EventBusManager.getDefault().register(this, "token_moments_showed", () -> {
            mMomentsBinding.latestAvatar.setVisibility(View.GONE);
            mMomentsBinding.newMomentDot.setVisibility(View.GONE);
            LocalDataSourceImpl.getInstance().setNewMoment(null);
        });
        mViewModel.momentMessageCountData.observe(this, aLong -> {
            // Counts above 99 are shown as "99+": 150 gives "99+" and 42 gives "42". A positive
            // count also hides the latest-avatar marker.
            if (aLong > 0) {
                mMomentsBinding.messageCountText.setVisibility(View.VISIBLE);
                if (aLong > 99) {
                    mMomentsBinding.messageCountText.setText("99+");
                } else {
                    mMomentsBinding.messageCountText.setText(String.valueOf(aLong));
                }
                if (mMomentsBinding.latestAvatar.getVisibility() == View.VISIBLE) {
                    mMomentsBinding.latestAvatar.setVisibility(View.GONE);
                    mMomentsBinding.newMomentDot.setVisibility(View.GONE);
                }
            } else {
                mMomentsBinding.messageCountText.setVisibility(View.GONE);
            }
        });
        EventBusManager.getDefault().register(this, "token_delete_moments_messages", () -> {
            mViewModel.deleteMomentsMessages();
        });
    }

    @Override
    public boolean isConversationListResume() {
        // The list uses this to tell whether the page is on screen.
        return isResumed();
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<MessageViewModel> onBindViewModel() {
        return MessageViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }


    /**
     * The VIP result observers are bound to the fragment itself, not its view, so they are removed
     * here. The forever observer and the SDK-init receiver registered in initView are removed here
     * as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.getVipLiveResult().removeObservers(this);
        mViewModel.diamondRewardResponse.removeObserver(mDiamondRewardObserver);
        unRegisterBroadcast();
    }

    /**
     * Mirrors onResume. It leaves edit mode, drops the online-status subscription, stops the
     * carousel and marks the page hidden. A banner ad that was displayed is removed from the cache
     * so the next resume loads a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetNormalMode();
        mBinding.conversationListView.unSubscribeOnlineStatus();
        if (!greetList && mCommonBannerBinding.bannerContainer.getVisibility() == View.VISIBLE) {
            mCommonBannerBinding.banner.stop();
        }
        DiscoverPageState.setIsShowMessagePage(false);


        if (mBannerAdStatus.isShown) {
            mBannerAdStatus.reset();
            AdManager.getInstance().removeNativeBannerAdCache("YOUR_BANNER_AD_UNIT_ID", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        BadgeUtils.removeCount(getContext());
        // Posted so the status-bar setup runs after the current main-thread work. getActivity is
        // checked because the fragment may have been detached by then.
        mBinding.getRoot().post(() -> {
            if (getActivity() != null) {
                StatusBarHelper.with(this)
                        .statusBarDarkFont(true)
                        .init();
            }
        });
        mBinding.conversationListView.notifyGreet();
        // -1L is set while the conversation list is on screen instead of a chat.
        IMManager.getInstance().setCurrentChattingId(-1L);

        checkRefreshAd();

        mBinding.conversationListView.subscribeOnlineStatus();
        refreshNotifyGuide();

        checkDiamondExpire();

        int showFyberIcon = mViewModel.showFyberIcon();
        // The guide is tied to the icon code 1000, the same code checkFyberAd uses to show the
        // icon.
        if (!greetList && showFyberIcon == 1000) {
            showFyberGuide();
        }

        if (!greetList) {
            EventTracker.getInstance().sendEvent("home_chat_show");
            if (mCommonBannerBinding.bannerContainer.getVisibility() == View.VISIBLE) {
                mCommonBannerBinding.banner.start();
            }
        }
        DiscoverPageState.setIsShowMessagePage(true);
        // False until the reward-video config event has arrived. After that, each resume checks
        // the entrance again.
        if (isUpdate) {
            checkFyberAd();
        }
    }

    @Override
    public void onSelectAllOrNot(boolean isAll) {
        mBinding.selectAllButton.setActivated(isAll);
    }

    @Override
    public void onViewModeChanged(boolean inEditMode) {
        if (inEditMode) {
            // INVISIBLE keeps each bar's space in the layout, so swapping the two bars does not
            // move the content below them.
            mBinding.normalTitleBar.setVisibility(View.INVISIBLE);
            mBinding.editTitleBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.normalTitleBar.setVisibility(View.VISIBLE);
            mBinding.editTitleBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refreshBannerAd() {
        mBannerAdStatus.reset();
        loadBannerAds();
    }

    /**
     * Looks the user up off the main thread before asking for a price. A missing user only sends
     * the REFRESH_LANGUAGE_EVENT token and logs a warning.
     */
    public void startMediaCall(final IMConversation item) {
        ThreadUtils.execute(new SimpleAsyncTask<IMUser>() {
            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                LogUtils.w(TAG, "query user fail:" + error);
            }

            @Override
            public IMUser doInBackground() {
                return ContactRepository.getInstance().queryUser(item.uid);
            }

            @Override
            public void onSuccess(IMUser user) {
                if (user != null) {
                    startMediaCall(user);
                } else {
                    EventBusManager.getDefault().sendNoMsg("REFRESH_LANGUAGE_EVENT");
                    LogUtils.w(TAG, "invalid user(user is null)");
                }
            }
        });
    }


    public void startMediaCallDirect(IMLiveUserWrapper user, int price, int requestId) {
        // The call page's tracker gets source 45 along with the agreed price and request id.
        Bundle bundle = CallFragment.createBundle(user, new VideoCallTrackerInfo(45, price, requestId));
        startContainerActivity(CallFragment.class.getCanonicalName(), bundle);
    }

    /**
     * The price dialog reports price and request id. With enough gold (gold >= price), the call
     * starts, after a confirm dialog when that option is on. With too little gold, for example 50
     * against 60, the same dialog class is shown without a confirm listener, so no call starts
     * from it.
     */
    private void startMediaCall(IMUser user) {
        final ServerProtocol.LiveVideoType LIVE_VIDEO_TYPE = ServerProtocol.LiveVideoType.MEDIA_CALL_CHAT;
        final IMLiveUserWrapper wrapper = IMUserFactory.createLiveWrapperUser(user, LIVE_VIDEO_TYPE);
        RequestCallPriceDialog dialog = RequestCallPriceDialog.create(pageNode, wrapper, LIVE_VIDEO_TYPE, 45);
        dialog.setPriceListener(new RequestCallPriceDialog.PriceListener() {
            @Override
            public void onPriceSuccess(int price, int requestId) {
                if (mViewModel.getGold() >= price) {
                    if (mViewModel.isVideoCallConfirmPrice()) {
                        BaseDialogFragment threePriceDialog = VideoCallConfirmDialog.create(pageNode, 28, LIVE_VIDEO_TYPE, user, price);
                        threePriceDialog.setDialogConfirmListener(baseDialogFragment -> {
                            startMediaCallDirect(wrapper, price, requestId);
                        });
                        threePriceDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
                    } else {
                        startMediaCallDirect(wrapper, price, requestId);
                    }
                } else {
                    BaseDialogFragment lowPriceDialog = VideoCallConfirmDialog.create(pageNode, 28, LIVE_VIDEO_TYPE, user, price);
                    lowPriceDialog.show(getFragmentManager(), "VideoCallNotEnoughDialog");
                }
            }

            @Override
            public void onPriceFailure() {
                //不需要额外操作
            }
        });
        dialog.show(getFragmentManager(), "RequestCallPriceDialog");
    }

    private void initDebug() {
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Non-null only while the shop dialog is showing. Its dismiss listener clears the field, so
     * failed auto-charges reuse the dialog instead of stacking new ones.
     */
    private ShopDialog mShopDialog;

    private final Observer<AdRewardResponse> mDiamondRewardObserver = new Observer<AdRewardResponse>() {
        @Override
        public void onChanged(AdRewardResponse response) {
            if (response != null) {
                final Activity topActivity = AppLifecycleMonitor.getInstance().getTopActivity();
                if (topActivity instanceof FragmentActivity) {
                    BaseDialogFragment rewardDialog = DialogRewardDiamondDialog.create(response, pageNode);
                    rewardDialog.setTransparent(true);
                    rewardDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "DialogRewardDiamondDialog");
                } else {
                    TransparentDialogActivity.start(topActivity, 2, 0, "-1", pageNode);
                }
            }
        }
    };

    /**
     * Holds the banner ad's lifecycle flags. This class sets isShown, isLoading and isClicked from
     * the show callbacks and clears them all with reset.
     */
    public static class BannerAdStatus {
        public boolean isClicked;

        public long lastFetchTime;

        public boolean isLoading;

        public boolean isShown;

        /**
         * Returns true at most once per 60 s, and never while a load is marked in progress. On
         * success it sets isLoading and the timestamp. For example, with the last fetch at t, a
         * call at t + 30 s returns false, and a call at t + 61 s with no load running returns
         * true.
         */
        public boolean fetchAd() {
            if (System.currentTimeMillis() - lastFetchTime > 60 * 1000
                    && !isLoading) {
                isLoading = true;
                lastFetchTime = System.currentTimeMillis();
                return true;
            }
            return false;
        }

        /**
         * Setting lastFetchTime to 0 means the next fetchAd passes the time check at once.
         */
        public void reset() {
            isClicked = false;
            lastFetchTime = 0;
            isLoading = false;
            isShown = false;
        }
    }
}
