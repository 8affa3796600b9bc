/*
 * Drives the user's own profile screen. It fills the header from the view model's LiveData, wires
 * the navigation taps, and shows or hides a VIP entry, a banner carousel, a moments entrance with
 * an unread badge, a discount countdown and a rewarded-ad entry. The ad flow starts in
 * checkFyberAd, which picks a state from mViewModel.showFyberIcon(); cacheFyberRV and showAds then
 * switch between a compact and a wide layout through changeContainer, and a new ad is requested
 * after each one closes. checkFyberAd runs from initView and again on every
 * "token_get_fyber_config_end" event, and a VIP PayResultEvent hides the ad views. initBanner runs
 * once, on the first onResume, and the carousel is started and stopped in onResume and onPause
 * only while f is visible.
 */
package com.talrilor.live.module.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.eventbus.UpdateAvatarEvent;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityMineProfileBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.main.CommonBannerAdapter;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.moments.MomentMessagesFragment;
import com.talrilor.live.module.moments.MomentsListFragment;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.profile.edit.EditProfileActivity;
import com.talrilor.live.module.settings.SettingsActivity;
import com.talrilor.live.module.shop.ShopActivity;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.RewardAdListener;
import unnamed.Logger2;
import unnamed.CountdownFormatter;
import unnamed.StatusBarHelper;
import unnamed.ActionCounter;
import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.UrlHandler;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.CircleCropTransform;
import unnamed.EventBusManager;
import unnamed.DimenUtils;
import unnamed.DeviceUtils;
import unnamed.AgeUtils;
import unnamed.AdConfig;
import unnamed.DiscountManager;
import unnamed.AdManager;
import unnamed.ShareUtils;
import unnamed.RequestHelper;
import unnamed.BannerManager;

public class ProfileActivity extends CommonMvvmActivity<ActivityMineProfileBinding, ProfileViewModel> {
    /**
     * Adapter for Y. It is created in initView only when both the VIP switch and the VIP
     * configuration match, and stays null otherwise.
     */
    private ImageTitleAdapter mImageTitleAdapter;
    /**
     * Set on the first onResume, so initBanner runs once per activity instance even though
     * onResume repeats.
     */
    private boolean mFirstData;
    /**
     * Obtained from the app-wide provider rather than this activity's, so its mDiscountProductData
     * is the shared instance; each emission rebuilds the discount countdown.
     */
    private ShopPayViewModel mShopPayViewModel;

    /**
     * Acts only when AdConfig allows preloading for placement 3. If no reward ad is ready, it
     * first collapses to the wide layout and requests one; the show event, the compact layout and
     * o then appear only in onLoaded. If an ad is already ready, those same steps run at once. The
     * error and failure callbacks leave the layout collapsed.
     */
    private void cacheFyberRV() {
        if (AdConfig.get().isPrepareLoadAds(3)) {
            if (!AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                changeContainer(false);
                AdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {

                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFailed(boolean is_video) {
                        super.onFailed(is_video);
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        // A JSON or tracking failure is only logged, so the layout change below
                        // still runs.
                        try {
                            JSONObject remark = new JSONObject();
                            remark.put("from", String.valueOf(3));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_show", remark);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                        changeContainer(true);
                        mBinding.o.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // An ad is already cached, so no load is needed and the compact layout applies
                // immediately.
                try {
                    JSONObject remark = new JSONObject();
                    remark.put("from", String.valueOf(3));
                    EventTracker.getInstance().sendEvent("rv_ad_banner_show", remark);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                changeContainer(true);
                mBinding.o.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches between two fixed layouts. With show=true, n and O are shown, E's end margin
     * becomes 4dp, b becomes 90x52dp, D's text size becomes 20 and centred, and B's becomes 11.
     * With false, n and O are hidden and the values are 16dp, 140x78dp, 24 with start gravity, and
     * 16. The dp values pass through dp2px, so the pixel sizes scale with screen density.
     */
    private void changeContainer(boolean show) {
        // Ad callbacks can arrive after the activity is finishing or destroyed; returning early
        // keeps the binding's views from being changed then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (show) {
            mBinding.n.setVisibility(View.VISIBLE);
            mBinding.O.setVisibility(View.VISIBLE);
            // The casts require E to sit in a ConstraintLayout and b in a RelativeLayout; any
            // other parent would throw ClassCastException here.
            ConstraintLayout.LayoutParams acgParams = (ConstraintLayout.LayoutParams) mBinding.E.getLayoutParams();
            acgParams.setMarginEnd(DimenUtils.dp2px(4.0F));
            mBinding.E.setLayoutParams(acgParams);
            RelativeLayout.LayoutParams acgParams1 = (RelativeLayout.LayoutParams) mBinding.b.getLayoutParams();
            acgParams1.width = DimenUtils.dp2px(90.0F);
            acgParams1.height = DimenUtils.dp2px(52.0F);
            mBinding.b.setLayoutParams(acgParams1);
            mBinding.D.setTextSize(20);
            mBinding.D.setGravity(Gravity.CENTER);
            mBinding.B.setTextSize(11);
        } else {
            mBinding.n.setVisibility(View.GONE);
            mBinding.O.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams acgParams = (ConstraintLayout.LayoutParams) mBinding.E.getLayoutParams();
            acgParams.setMarginEnd(DimenUtils.dp2px(16.0F));
            mBinding.E.setLayoutParams(acgParams);
            RelativeLayout.LayoutParams acgParams1 = (RelativeLayout.LayoutParams) mBinding.b.getLayoutParams();
            acgParams1.width = DimenUtils.dp2px(140.0F);
            acgParams1.height = DimenUtils.dp2px(78.0F);
            mBinding.b.setLayoutParams(acgParams1);
            mBinding.D.setTextSize(24);
            mBinding.D.setGravity(Gravity.START);
            mBinding.B.setTextSize(16);
        }
    }

    /**
     * Makes no change for VIP users. Result 1000 shows v, hides o and uses the compact layout.
     * Result 1001 sets up the tap handler on n only while the stored RV count is below the
     * configured maximum; otherwise it hides o and collapses. Any other result leaves the views
     * untouched. Because of the event registration in initListener, this can run several times.
     */
    private void checkFyberAd() {
        if (mViewModel.isVipUser()) {
            return;
        }
        int res = mViewModel.showFyberIcon();
        if (res == 1000) {
            mBinding.n.setBackgroundResource(2131232453);
            mBinding.v.setVisibility(View.VISIBLE);
            mBinding.o.setVisibility(View.GONE);
            changeContainer(true);
        }
        if (res == 1001) {
            // Example: with a count of 2 and a maximum of 3 the entry is set up; once the count
            // reaches 3, the else branch hides o instead.
            if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() < LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
                mBinding.n.setBackgroundResource(2131232454);
                // Replaces the RequestHelper listener that initView put on n, so in this state a
                // tap drives the reward ad instead.
                mBinding.n.setOnClickListener(view -> {
                    if (!ClickGuard.isCanClick()) {
                        return;
                    }

                    try {
                        JSONObject remark = new JSONObject();
                        remark.put("from", String.valueOf(3));
                        EventTracker.getInstance().sendEvent("rv_ad_banner_click", remark);
                    } catch (Exception e) {
                        Logger2.e(EventTracker.TAG, e);
                    }
                    // Readiness is read before the layout collapses. A ready ad is shown at once;
                    // otherwise cacheFyberRV starts a load that expands the layout again on
                    // success.
                    boolean isReady = AdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
                    changeContainer(false);
                    if (isReady) {
                        showAds();
                    } else {
                        cacheFyberRV();
                    }
                });
                mBinding.v.setVisibility(View.GONE);
                // Starts loading right away, so an ad may already be cached by the first tap.
                cacheFyberRV();
            } else {
                mBinding.o.setVisibility(View.GONE);
                changeContainer(false);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), where the platform reads the pending transition for the
        // closing activity.
        this.overridePendingTransition(android.R.anim.fade_in, 2130772035);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        // W and s both open the editor through the same guarded helper. The event registration at
        // the end re-runs checkFyberAd each time "token_get_fyber_config_end" is sent.
        super.initListener();
        mBinding.W.setOnClickListener(view -> startEditProfileActivity());
        mBinding.s.setOnClickListener(view -> startEditProfileActivity());
        mBinding.u.setOnClickListener(view -> finishActivity());
        mBinding.H.setOnClickListener(view -> {
            if (ClickGuard.isCanClick()) {
                // Request code 100 is the only code onActivityResult reacts to, by calling
                // mViewModel.isShowRate() on return from settings.
                startActivityForResult(SettingsActivity.class, 100);
                EventTracker.getInstance().sendEvent("me_settings_click");
            }
        });
        mBinding.E.setOnClickListener(view -> {
            if (ClickGuard.isCanClick()) {
                ShopActivity.start(this, 3);
            }
        });
        mBinding.I.setOnClickListener(view -> {
            ShareUtils.share(this, getResources().getString(2131886196), null);
            EventTracker.getInstance().sendEvent("me_share_click");
        });
        // Uses the same MemberActivity arguments as a tap on the VIP banner adapter set up in
        // initView.
        mBinding.h.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            MemberActivity.start(ProfileActivity.this, true, 0, 3);
        });
        EventBusManager.getDefault().register(this, "token_get_fyber_config_end", this::checkFyberAd);
    }

    @Override
    public void initView() {
        super.initView();
        // This listener stays only if checkFyberAd does not take its 1001 branch with the count
        // under the maximum; that branch replaces it.
        mBinding.n.setOnClickListener(view -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            RequestHelper.getInstance().request(ProfileActivity.this);
        });


        checkFyberAd();

        EventTracker.getInstance().sendEvent("home_me_show");

        VideoChatApp.get().setEnterMeProfile(true);
        String vipConfiguration = mViewModel.getUserConfig().getVipConfiguration();
        String vipSwitch = mViewModel.getUserConfig().getVipSwitch();
        // Both strings are matched with contains. For example, a switch of "1" with a
        // configuration of "1,2" enables the entry, while a null or empty value in either disables
        // it. Y stays INVISIBLE in both branches, although here it still gets an adapter and an
        // indicator.
        if (!TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1") && !TextUtils.isEmpty(vipConfiguration) && vipConfiguration.contains("2")) {
            mBinding.h.setVisibility(View.VISIBLE);
            mBinding.h.setEnabled(true);
            mBinding.Y.setVisibility(View.INVISIBLE);
            mBinding.Y.setEnabled(true);
            mImageTitleAdapter = new ImageTitleAdapter(mViewModel.getBannerData(this));
            mImageTitleAdapter.setOnBannerListener((data, position) -> {
                if (!ClickGuard.isCanClick()) {
                    return;
                }
                Analytics.getInstance().sendEvent("click_store");
                MemberActivity.start(ProfileActivity.this, true, 0, 3);
            });
            mBinding.Y.setAdapter(mImageTitleAdapter);
            mBinding.Y.setIndicator(new CircleIndicator(this));
        } else {
            mBinding.h.setVisibility(View.INVISIBLE);
            mBinding.h.setEnabled(false);
            mBinding.Y.setVisibility(View.INVISIBLE);
            mBinding.Y.setEnabled(false);
        }


        checkGameState();
        updateMomentsView();
        // The badge starts hidden, as a count of 0, until momentsTipsLiveData delivers a value to
        // the observer registered in initViewObservable.
        updateMomentsTips(0);
        mViewModel.getMomentsMessageCount();
        mBinding.g.setOnClickListener(v -> {

            // With unread moment messages, the entrance opens the messages fragment; with none, it
            // opens the moments list. Each fragment is passed to the container by its canonical
            // class name.
            if (mViewModel.getMomentMessagesCount() > 0) {
                startContainerActivity(MomentMessagesFragment.class.getCanonicalName());

            } else {
                startContainerActivity(MomentsListFragment.class.getCanonicalName());

            }
            try {
                JSONObject remark = new JSONObject();
                // Here "from" is the int 1, while the reward-ad events send the string "3".
                remark.put("from", 1);
                EventTracker.getInstance().sendEvent("moments_entrance_click", remark);
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);

            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.getUserAsset().observe(this, assets -> mBinding.D.setText(String.valueOf(assets)));
        mViewModel.getUserInfoEntity().observe(this, userInfoEntity -> {
            // Null entities are skipped, so updateUserInfo can read fields without checks.
            if (userInfoEntity != null) {
                updateUserInfo(userInfoEntity);
            }
        });
        mViewModel.getVipLiveData().observe(this, vipStatusResponse -> {
            if (vipStatusResponse != null) {
                // Only the value 1 counts as VIP; any other value hides C and the avatar frame. A
                // null response keeps whatever state was shown before.
                if (vipStatusResponse.getIsVip() == 1) {
                    mBinding.C.setVisibility(View.VISIBLE);
                    mBinding.C.setText(mViewModel.getVipExpireTime(this));
                    mBinding.s.setAvatarFrameVisible(true, true);
                } else {
                    mBinding.C.setVisibility(View.GONE);
                    mBinding.s.setAvatarFrameVisible(false, true);
                }
            }
        });

        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.mDiscountProductData.observe(this, response -> {
            setupDiscountView();
        });
        // Non-VIP payment results change nothing. After a VIP purchase, v and O are hidden
        // together, but only if v was showing, and o is hidden if visible.
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, event -> {
            if (event.isVip()) {
                if (mBinding.v.getVisibility() == View.VISIBLE) {
                    mBinding.v.setVisibility(View.GONE);
                    mBinding.O.setVisibility(View.GONE);
                }
                if (mBinding.o.getVisibility() == View.VISIBLE) {
                    mBinding.o.setVisibility(View.GONE);
                }

            }
        });
        EventBusManager.getDefault().register(this, UpdateAvatarEvent.class, UpdateAvatarEvent.class, event -> mBinding.s.setAvatarFrameVisible(event.isShowFrame()));
        mViewModel.momentsTipsLiveData.observe(this, this::updateMomentsTips);

        // The token event carries no payload; it just asks the view model to delete the moment
        // messages.
        EventBusManager.getDefault().register(this, "token_delete_moments_messages", () -> mViewModel.deleteMomentsMessages());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            mViewModel.isShowRate();
        }
    }

    @Override
    public int initContentView() {
        return 2131558440;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<ProfileViewModel> onBindViewModel() {
        return ProfileViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets dark status-bar icons after super.onCreate has set up the window.
        StatusBarHelper.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        // The key "ProfileActivity" must match the one used in setupDiscountView for the tick
        // listener to be removed; both steps run before super.onDestroy.
        mBinding.b.clearAnimation();
        DiscountManager.get().unRegisterTickTimer("ProfileActivity");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: the carousel is stopped only when f is visible, that is, when
        // initBanner found banners.
        if (mBinding.f.getVisibility() == View.VISIBLE) {
            mBinding.c.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads banners once; later resumes keep the carousel built the first time.
        if (!mFirstData) {
            initBanner();
            mFirstData = true;
        }
        // Picks the RTL or LTR animation for b by layout direction and replays it on every resume.
        mBinding.b.setAnimation(DeviceUtils.isRtl() ? 2131820587 : 2131820586);
        mBinding.b.playAnimation();
        if (mBinding.f.getVisibility() == View.VISIBLE) {
            mBinding.c.start();
        }
    }

    /**
     * Runs on each mDiscountProductData emission. While a discount is running, m is shown, onTick
     * formats the remaining milliseconds into l, and onFinish hides m; otherwise m is hidden at
     * once.
     */
    private void setupDiscountView() {
        if (DiscountManager.get().isStart()) {
            mBinding.m.setVisibility(View.VISIBLE);
            DiscountManager.get().registerTickTimer("ProfileActivity", new DiscountManager.TickListener() {
                @Override
                public void onFinish() {
                    mBinding.m.setVisibility(View.GONE);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    String timeStr = CountdownFormatter.getCountTimeFromLong(millisUntilFinished);
                    mBinding.l.setText(timeStr);
                }
            });
        } else {
            mBinding.m.setVisibility(View.GONE);
        }
    }

    /**
     * onShow raises the ActionCounter and onClosed lowers it, so the two stay balanced for each
     * shown ad. onClosed also posts FyberAdEvent(3) and calls cacheFyberRV to preload the next ad.
     * A failed show only displays a toast and requests no new ad.
     */
    private void showAds() {
        AdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdListener() {
            @Override
            public void onClosed() {
                super.onClosed();
                try {
                    JSONObject remark = new JSONObject();
                    remark.put("from", String.valueOf(3));
                    EventTracker.getInstance().sendEvent("rv_ad_video_play_camplete", remark);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                ActionCounter.getInstance().rewardAdDecrease();
                EventBusManager.getDefault().send(new FyberAdEvent(3), FyberAdEvent.class);
                cacheFyberRV();
            }

            @Override
            public void onFailed(boolean is_video) {
                super.onFailed(is_video);
                ToastUtils.showShort(VideoChatApp.get(), 2131887466);
            }

            @Override
            public void onShow() {
                super.onShow();
                ActionCounter.getInstance().rewardAdIncrease();
            }
        }, false);
    }

    private void initBanner() {
        // Banners for placement 3. With any banners, f is shown and wired and the header margins
        // are adjusted; with none, f is hidden and J is sized to K's height.
        ArrayList<BannerResponse.Data> bannerList = BannerManager.getInstance().getBannerData(3);
        if (bannerList.size() > 0) {
            mBinding.f.setVisibility(View.VISIBLE);
            // Auto-loop is on only with more than one banner; a single banner stays still.
            mBinding.c.isAutoLoop(bannerList.size() > 1);
            CommonBannerAdapter adapter = new CommonBannerAdapter(this, bannerList);
            adapter.setOnBannerListener((OnBannerListener<BannerResponse.Data>) (data, position) -> {
                if (ClickGuard.isCanClick()) {
                    // The click event and the navigation share one try block, so a JSON failure
                    // while building the event also skips opening the jump link.
                    try {
                        JSONObject object = new JSONObject();
                        object.put("banner_id", String.valueOf(data.getId()));
                        object.put("from", String.valueOf(data.getLocation()));
                        object.put("h5_url", data.getJumpLink());
                        EventTracker.getInstance().sendEvent("banner_click", object);
                        UrlHandler.get().handleMessage(ProfileActivity.this, data.getJumpLink(), data.getTitle());
                    } catch (Exception e) {
                        Logger2.e(EventTracker.TAG, e);
                    }

                }
            });
            mBinding.c.setIndicator(mBinding.e, false);
            mBinding.c.setAdapter(adapter);

            try {
                // All banner ids go into one banner_show event, but "from" comes from the first
                // banner only.
                ArrayList<String> banners = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    banners.add(String.valueOf(bannerList.get(i).getId()));
                }
                JSONObject object = new JSONObject();
                object.put("banner_id_list", banners);
                object.put("from", bannerList.get(0).getLocation());
                EventTracker.getInstance().sendEvent("banner_show", object);
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);
            }

            try {
                // Moves u's top margin to 40dp, sets I's top margin to 0 and h's bottom margin to
                // 20dp; a cast failure is logged and leaves the remaining margins as they were.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.u.getLayoutParams();
                layoutParams.topMargin = DimenUtils.dp2px(40f);
                mBinding.u.setLayoutParams(layoutParams);

                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mBinding.I.getLayoutParams();
                layoutParams1.topMargin = 0;
                mBinding.I.setLayoutParams(layoutParams1);

                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mBinding.h.getLayoutParams();
                layoutParams2.bottomMargin = DimenUtils.dp2px(20f);
                mBinding.h.setLayoutParams(layoutParams2);
            } catch (Exception e) {
                Logger2.e(e);
            }


        } else {
            // Without banners, size the background to the measured header height
            mBinding.J.post(() -> {
                try {
                    // Posted so the read happens after the current layout pass. If K is still
                    // unmeasured, with a height of 0 or less, a global-layout listener waits for
                    // the first positive height.
                    LinearLayout.LayoutParams imgBgParams = (LinearLayout.LayoutParams) mBinding.J.getLayoutParams();
                    int height = mBinding.K.getMeasuredHeight();
                    if (height <= 0) {
                        mBinding.K.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int height = mBinding.K.getMeasuredHeight();
                                if (height > 0) {
                                    // Removing itself first makes the listener apply the height
                                    // only once instead of on every later layout pass.
                                    mBinding.K.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    imgBgParams.height = height;
                                    mBinding.J.setLayoutParams(imgBgParams);
                                }
                            }
                        });
                    } else {
                        imgBgParams.height = height;
                        mBinding.J.setLayoutParams(imgBgParams);
                    }
                } catch (Exception e) {
                    Logger2.e(e);
                }

            });
            mBinding.f.setVisibility(View.GONE);
        }
    }


    /**
     * Shared by the W and s taps; the click guard blocks rapid double opens.
     */
    private void startEditProfileActivity() {
        if (ClickGuard.isCanClick()) {
            startActivity(EditProfileActivity.class);
            EventTracker.getInstance().sendEvent("me_profile_edit_click");
        }
    }

    /**
     * Does nothing when moments are disabled. Counts above 99 show "99+", so 120 shows "99+" and 5
     * shows "5"; a count of 0 or less hides z.
     */
    private void updateMomentsTips(long messagesCount) {
        if (mViewModel.isShowMoments()) {
            if (messagesCount > 0) {
                mBinding.z.setVisibility(View.VISIBLE);
                if (messagesCount > 99) {
                    mBinding.z.setText("99+");
                } else {
                    mBinding.z.setText(String.valueOf(messagesCount));
                }

            } else {
                mBinding.z.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows g and sends the entrance-show event with from=1 only when moments are enabled;
     * otherwise g is hidden.
     */
    private void updateMomentsView() {
        if (mViewModel.isShowMoments()) {
            mBinding.g.setVisibility(View.VISIBLE);
            try {
                JSONObject remark = new JSONObject();
                remark.put("from", 1);
                EventTracker.getInstance().sendEvent("moments_entrance_show", remark);
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);

            }
        } else {
            mBinding.g.setVisibility(View.GONE);
        }
    }

    private void checkGameState() {
    }

    private void animGameButton(boolean isUp) {
    }

    /**
     * Runs on each non-null user emission and rebinds everything. The avatar is circle-cropped
     * with the same placeholder and error drawable, age comes from the birthday, and gender 0
     * picks one drawable for U while any other value picks the other.
     */
    private void updateUserInfo(UserInfoEntity info) {
        Glide.with(this)
                .load(info.getAvatar())
                .placeholder(2131231533)
                .error(2131231533)
                .transform(new CircleCropTransform())
                .into(mBinding.s.getAvatarView());

        mBinding.W.setText(info.getName());
        mBinding.U.setText(AgeUtils.getAge(info.getBirthday()));
        mBinding.X.setText(String.valueOf(info.getUid()));
        DeviceUtils.setDrawableStart(mBinding.U, info.getGender() == 0 ? 2131231779 : 2131231716);
        // Re-set on every emission, so the copied uid always comes from the latest entity.
        mBinding.i.setOnClickListener(v -> {
            // Copies the uid as plain text with an empty label.
            ClipData clip = ClipData.newPlainText("", String.valueOf(info.getUid()));
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clip);
            ToastUtils.showShort(getResources().getString(2131887691));
        });
        String intro = info.getIntroduce();
        // An intro of only spaces counts as empty because of trim; the early return skips setting
        // V's text.
        if (intro == null || intro.trim().isEmpty()) {
            mBinding.V.setVisibility(View.GONE);
            return;
        }
        mBinding.V.setText(info.getIntroduce());
        mBinding.V.setVisibility(View.VISIBLE);
    }
}
