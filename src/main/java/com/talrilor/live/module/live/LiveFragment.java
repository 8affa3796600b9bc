/*
 * Runs the home live screen: a pager holding a random-match page and a heartbeat-match page, each
 * shown only when the view model allows it, with a store entry, banner, countdown, reward-ad gift,
 * history guide and camera preview layered over it. Setup runs in initView, initViewObservable and
 * initListener, and many event-bus tokens and LiveData observers feed back into the same handful
 * of methods. Page scrolling drives fades and a live blur of the camera frames. Most of the state
 * is shared through fields: the current page, the scroll offset, heartIndex, the pending-preview
 * flag and the history-guide bitmask.
 */
package com.talrilor.live.module.live;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.eventbus.RandomMatchEvent;
import com.talrilor.live.data.eventbus.UpdateAvatarEvent;
import com.talrilor.live.data.source.http.response.BannerResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.FragmentLiveBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.fairyboard.FairyBoardFragment;
import com.talrilor.live.module.live.heart.HeartbeatBFragment;
import com.talrilor.live.module.live.heart.HeartbeatFragment;
import com.talrilor.live.module.live.random.RandomMatchFragment;
import com.talrilor.live.module.main.CommonBannerAdapter;
import com.talrilor.live.module.match.history.MatchHistoryActivity;
import com.talrilor.live.module.member.MemberActivity;
import com.talrilor.live.module.profile.ProfileActivity;
import com.talrilor.live.module.shop.ShopActivity;
import com.talrilor.live.ui.base.adapter.BaseFragmentAdapter;
import com.talrilor.live.ui.widget.SmartTabLayoutScrollHelper;
import com.talrilor.live.ui.widget.guide.NoviceGuide;
import com.zego.helper.ZGBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RewardAdCallback;
import unnamed.StoreBannerContract;
import unnamed.CacheKeyUtils;
import unnamed.PermissionCallback;
import unnamed.Logger2;
import unnamed.PageRecorder;
import unnamed.CountdownFormatter;
import unnamed.StatusBarHelper;
import unnamed.HomeStoreEntry;
import unnamed.ActionCounter;
import unnamed.DensityUtils;
import unnamed.IndicatorInterpolator;
import unnamed.ScaledDrawableTarget;
import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.StoreBannerHolder;
import unnamed.EventTracker;
import unnamed.ToastUtils;
import unnamed.PermissionRequester;
import unnamed.CircleCropTransform;
import unnamed.ResourceTransition;
import unnamed.TimeTicker;
import unnamed.EventBusManager;
import unnamed.DimenUtils;
import unnamed.AdManager;
import unnamed.BlurHelper;
import unnamed.DeviceUtils;
import unnamed.AdConfigManager;
import unnamed.DiscountManager;
import unnamed.ActionRequester;
import unnamed.DialogWindowManager;
import unnamed.ThreadUtils;
import unnamed.BitmapPool;
import unnamed.BannerDataManager;
import unnamed.LinkRouter;

/**
 * Acts as the pager's scroll listener, the camera TextureView's frame listener while blur is on,
 * and the store-entry widget's listener. The store entry receives the lifecycle, page and asset
 * callbacks forwarded from here.
 */
public class LiveFragment extends CommonMvvmFragment<FragmentLiveBinding, LiveViewModel> implements ViewPager.OnPageChangeListener, TextureView.SurfaceTextureListener, StoreBannerContract.Listener {

    private static final String TAG = LiveFragment.class.getSimpleName();

    /**
     * Main-thread handler used only for the delayed setCurrentPage retries. onDestroyView clears
     * it so no retry outlives the view.
     */
    private final Handler mHandler = new Handler();

    /**
     * Last page index reported by onPageSelected. The ad code reads it to show the gift animation
     * only on page 0.
     */
    private int mCurrentPosition;

    /**
     * Scroll progress toward page 1, from 0 to 1, and forced to 1 when page 1 is settled. It
     * drives the fade alphas and is passed to the blur helper as the blur strength.
     */
    private float positionOffset;

    /**
     * Set when either match page is left out, so the pager has a single page. Scroll fades and
     * blur are then skipped.
     */
    private boolean isHideTab;

    /**
     * Whether the live camera blur is running. onPageScrolled compares it with the new state so
     * startBlur and stopBlur run once per change.
     */
    private boolean blur;

    private BlurHelper mBitmapBlurHelper;

    private StoreBannerContract mHomeStoreTest;

    /**
     * Null when the random page is hidden. Several methods use that null as their "no random page"
     * check.
     */
    private RandomMatchFragment randomMatchFragment;

    /**
     * Mirrors the view model's permission-guide flag. It is refreshed on resume and set the first
     * time the heartbeat page is selected.
     */
    private boolean hasHeartMatch;

    /** The heartbeat page's index: 0 when the random tab is hidden. */
    private int heartIndex = 1;

    /**
     * Set when a preview was asked for before the camera helper finished init. The
     * token_zg_sdk_init handler consumes it, and onPause clears it.
     */
    private boolean mPendingPreviewCamera;
    private NoviceGuide mHistoryGuide;
    /**
     * Bitmask copied from the view model when the guide is built: bit 1 for the random page, bit 2
     * for the heartbeat page. It is reset to 0 on dismiss.
     */
    private int mHistoryGuideType;
    private ObjectAnimator mHistoryGuideAnimator;

    /**
     * Starts true; set false once banner data is shown or the main-animation-end event arrives.
     * Only then does onResume restart the banner.
     */
    private boolean isMainAnimEnd = true;

    /**
     * Cleared when the scroll fully reaches page 1 and set again when it fully returns to page 0.
     * Offsets in between leave it unchanged.
     */
    private boolean canClickDiamond = true;
    private ShopPayViewModel mShopPayViewModel;

    public LiveFragment(String pageNode) {
        super(pageNode);
    }

    public static LiveFragment create(String pageNode) {
        return new LiveFragment(pageNode);
    }

    /**
     * Refreshes the store entry's discount view on every product emission. It is attached with
     * observeForever in initViewObservable, so onDestroyView must remove it.
     */
    public Observer<ShopProductInfo> shopProductInfoObserver = shopProductData -> setupDiscountView();

    @Override
    public int initContentView() {
        return 2131558657;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        super.initData();
        mBitmapBlurHelper = new BlurHelper(getContext());
    }

    @Override
    public void initView() {
        super.initView();

        // The store entry is built first because heartbeatMatchPageShow below and most later calls
        // forward to it. Style 1 selects the banner-style holder; any other value selects the home
        // entry.
        if (mViewModel.getUserConfig().getHomeStoreStyle() == 1) {
            mHomeStoreTest = new StoreBannerHolder(mBinding.effectContainer, mViewModel, this);
        } else {
            mHomeStoreTest = new HomeStoreEntry(mBinding.effectContainer, mViewModel, this);
        }

        StatusBarHelper.setStatusBarView(mActivity, mBinding.maskView);
        // Two tab titles are always added, even when only one page ends up in the adapter.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(2131886801));
        list.add(getResources().getString(2131886760));

        List<Fragment> tabList = new ArrayList<>();

        if (mViewModel.isMatchRandomShow()) {
            randomMatchFragment = RandomMatchFragment.create(pageNode);
            tabList.add(randomMatchFragment);
            // Records the index the page received in the tab list under its own page key; the
            // heartbeat branches below do the same.
            PageRecorder.get().recordPage(21, tabList.size() - 1);
        } else {
            // With no random page, the heartbeat page lands at index 0, so its settled look is
            // applied now; onPageScrolled will not apply it, because isHideTab makes it return
            // early.
            isHideTab = true;
            heartbeatMatchPageShow();
        }

        if (mViewModel.isHeartbeatMatchShow()) {
            if (mViewModel.isShowNew()) {
                Fragment newHeartbeatFragment = HeartbeatBFragment.create(pageNode);
                tabList.add(newHeartbeatFragment);
                // With both pages present heartIndex stays 1; with only the heartbeat page it
                // becomes 0.
                heartIndex = tabList.size() - 1;
                PageRecorder.get().recordPage(23, tabList.size() - 1);
            } else {
                HeartbeatFragment heartbeatFragment = HeartbeatFragment.create(pageNode);
                tabList.add(heartbeatFragment);
                heartIndex = tabList.size() - 1;
                PageRecorder.get().recordPage(22, tabList.size() - 1);
            }
        } else {
            isHideTab = true;
        }

        if (isHideTab) {
            mBinding.bannerContainer.setVisibility(View.INVISIBLE);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(fragmentManager, tabList, list);
        mBinding.contentPager.setAdapter(fragmentAdapter);
        mBinding.tabLayout.setViewPager(mBinding.contentPager);
        mBinding.contentPager.addOnPageChangeListener(this);
        updateGenderFilterSelect();
        if (mViewModel.isShowAvatar()) {
            mBinding.avatar.setVisibility(View.VISIBLE);
            mBinding.avatar.getAvatarView().setBorderColor(Color.WHITE);
            mBinding.avatar.getAvatarView().setBorderWidth(DensityUtils.dip2px(1f));
        }
        mBinding.tabLayout.setIndicationInterpolator(new IndicatorInterpolator());
        // Forwards page transforms only for the page tagged with RandomMatchFragment's simple
        // name, so only that page's scroll animates the store entry.
        new SmartTabLayoutScrollHelper(mBinding.contentPager, mBinding.tabLayout) {
            @Override
            public void transformPage(@NonNull View page, float position, int index, float pageWidthWithMargin) {
                String tag = (String) page.getTag();
                if (TextUtils.equals(tag, RandomMatchFragment.class.getSimpleName()) && mHomeStoreTest != null) {
                    mHomeStoreTest.transformPage(page, position, index, pageWidthWithMargin);
                }
            }
        };

        mBinding.shareIcon.setOnClickListener(v -> startContainerActivity(FairyBoardFragment.class.getCanonicalName()));

        setFairyBoard();

        mBinding.giftIcon.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            ActionRequester.getInstance().request(getActivity());
        });

        // Runs after setFairyBoard, and the VIP check below can overwrite the loadingContainer
        // visibility that setFairyBoard chose.
        checkLocalBannerData();
        String vipConfiguration = mViewModel.getUserConfig().getVipConfiguration();
        String vipSwitch = mViewModel.getUserConfig().getVipSwitch();
        // Both config strings must be non-empty and contain the character "1". For example, a
        // switch of "0,1" with a configuration of "1" shows the container.
        if (!TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1") && !TextUtils.isEmpty(vipConfiguration) && vipConfiguration.contains("1")) {
            mBinding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.loadingContainer.setVisibility(View.GONE);
        }
        if (!mViewModel.getUserConfig().isHomepageDisplayRecharge()) {
            mBinding.reactionAnimation.setVisibility(View.GONE);
        }
    }


    /**
     * Uses cached banner data if it already exists. Otherwise it waits for the token_banner_update
     * event, so the banner is set up exactly once by whichever path comes first.
     */
    private void checkLocalBannerData() {
        if (LocalDataSourceImpl.getInstance().getBannerData() != null) {
            initBannerData();
        } else {
            EventBusManager.getDefault().register(this, "token_banner_update", () -> initBannerData());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.with(this).statusBarDarkFont(true).init();
        // Retries the preview on each resume; startCameraPreview itself returns unless the
        // fragment is resumed and camera permission is granted.
        startCameraPreview();
        mHomeStoreTest.onResume();
        hasHeartMatch = mViewModel.isPermissionGuide();
        // The random limit counts as reached when the local count is at least the server's. For
        // example, 3 of 3 with no heartbeat visit shows the overlay, the direction-aware animation
        // and the second tip text.
        boolean randomMatchMax = mViewModel.getRandomMatchCount() >= mViewModel.getServerMatchCount();
        if (!randomMatchMax || hasHeartMatch) {
            mBinding.liveAnimation.setAnimation(2131820585);
            mBinding.overlayView.setVisibility(View.GONE);
            if (randomMatchFragment != null) {
                randomMatchFragment.updateTips(2131886802);
            }
        } else {
            int animation;
            if (DeviceUtils.isRtl()) {
                animation = 2131820584;
            } else {
                animation = 2131820583;
            }
            mBinding.liveAnimation.setAnimation(animation);
            mBinding.overlayView.setVisibility(View.VISIBLE);
            if (randomMatchFragment != null) {
                randomMatchFragment.updateTips(2131886581);
            }
        }
        mBinding.liveAnimation.playAnimation();
        checkVisibleHistoryGuide();
        checkShowHistoryGuide();
        if (mBinding.shareIcon.getVisibility() == View.VISIBLE) {
            EventTracker.getInstance().sendEvent("home_fairy_board_show");
        }
        // The banner restarts here only after isMainAnimEnd has been cleared by loaded data or by
        // the main-animation-end event.
        if (mBinding.leftContainer.getVisibility() == View.VISIBLE) {
            if (!isMainAnimEnd) {
                mBinding.banner.start();
            }
        }
        // The ad check on resume needs three things: a random page, page 0 showing, and ad config
        // already received (isUpdate).
        if (randomMatchFragment != null) {
            if (mCurrentPosition == 0) {
                if (isUpdate) {
                    checkFyberAd();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the pending flag stops an SDK init that finishes while paused from starting a
        // preview on a hidden screen.
        mPendingPreviewCamera = false;
        hideBeautyView();
        mHomeStoreTest.onPause();
        hideHistoryGuide();
        if (mBinding.leftContainer.getVisibility() == View.VISIBLE) {
            mBinding.banner.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the shop view model is app-scoped and was observed forever, not bound to
        // this view's lifecycle.
        mShopPayViewModel.mDiscountProductData.removeObserver(shopProductInfoObserver);
        if (mBitmapBlurHelper != null) {
            mBitmapBlurHelper.release();
        }
        mBinding.liveAnimation.cancelAnimation();
        DiscountManager.get().unRegisterTickTimer(TAG);
        // Clears the ticker listener set in initListener so ticks stop touching this destroyed
        // binding.
        TimeTicker.get().setTimeTickListener(null);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // On the heartbeat page the gift icons are hidden. The first visit also persists the
        // permission-guide flag and switches the random page to its normal tips and animation.
        if (position == heartIndex) {
            mBinding.giftIcon.setVisibility(View.GONE);
            mBinding.giftAnimation.setVisibility(View.GONE);
            if (!hasHeartMatch) {
                mViewModel.setPermissionGuide(true);
                hasHeartMatch = true;
                if (randomMatchFragment != null) {
                    randomMatchFragment.updateTips(2131886802);
                }
                mBinding.overlayView.setVisibility(View.GONE);
                mBinding.liveAnimation.setAnimation(2131820585);
                mBinding.liveAnimation.playAnimation();
            }
        } else {
            // Any other page re-runs the reward-ad check, which shows gift icons only when page 0
            // qualifies.
            checkFyberAd();
        }
        mHomeStoreTest.onPageSelected(position);
        checkShowHistoryGuide();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (isHideTab) {
            return;
        }
        //模糊
        boolean open = this.blur;
        // Blur turns on once page 1 is settled or the swipe passes 0.1. For example, an offset of
        // 0.05 on page 0 keeps it off, and 0.3 turns it on.
        this.blur = position == 1 || positionOffset > 0.1f;
        if (open != blur) {
            if (blur) {
                startBlur();
            } else {
                stopBlur();
            }
        }
        if (position == 1) {
            this.positionOffset = 1.0f;
        } else {
            this.positionOffset = positionOffset;
        }
        // The top elements fade out as the bottom divider fades in. At an offset of 0.25 the
        // background, gift icon and animations sit at alpha 0.75 and the bottom divider at 0.25.
        float hidePositionOffset = 1 - this.positionOffset;
        mBinding.bottomDivider.setAlpha(this.positionOffset);
        mBinding.backgroundView.setAlpha(1 - this.positionOffset);
        mBinding.topDivider.setAlpha(1 - this.positionOffset);
        mBinding.giftIcon.setAlpha(1 - this.positionOffset);
        mBinding.liveAnimation.setAlpha(hidePositionOffset);
        mBinding.overlayView.setAlpha(hidePositionOffset);

        // Only exact ends of the scroll change canClickDiamond, so the countdown's toast is
        // blocked while page 1 is fully shown.
        if (mBinding.tabContainer.getVisibility() == View.VISIBLE) {
            mBinding.frameContainer.setAlpha(hidePositionOffset);
            if (hidePositionOffset == 0) {
                canClickDiamond = false;
            } else if (hidePositionOffset == 1) {
                canClickDiamond = true;
            }
        }
        mBinding.reactionAnimation.setAlpha(hidePositionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Completes a preview that startCameraPreview deferred because the camera helper was not
        // yet initialised.
        EventBusManager.getDefault().register(this, "token_zg_sdk_init", () -> {
            if (mPendingPreviewCamera) {
                mPendingPreviewCamera = false;
                startCameraPreview();
            }
        });
        EventBusManager.getDefault()
                .register(mViewModel, RandomMatchEvent.class, RandomMatchEvent.class, event -> {
                    if (mBinding.contentPager.getCurrentItem() != 0) {
                        mBinding.contentPager.setCurrentItem(0, false);
                    }
                });
        // Same for heartbeat-match starts: the pager jumps to heartIndex before the match begins.
        EventBusManager.getDefault().register(mViewModel, "token_start_heart_match", () -> {
            if (mBinding.contentPager.getCurrentItem() != heartIndex) {
                mBinding.contentPager.setCurrentItem(heartIndex, false);
            }
        });
        EventBusManager.getDefault().register(mViewModel, "token_main_anim_end", () -> {
            if (mBinding.leftContainer.getVisibility() == View.VISIBLE) {
                mBinding.banner.start();
                isMainAnimEnd = false;
            }
        });
        EventBusManager.getDefault().register(this, "token_zg_preload_publish_stop", () -> {
            startCameraPreview();
        });
        EventBusManager.getDefault().register(this, "token_reward_diamond", () -> showSelectAnim());
        EventBusManager.getDefault().register(this, "token_check_permission", () -> checkPermission());
        EventBusManager.getDefault().register(this, "token_check_gender_select_changed", () -> updateGenderFilterSelect());
        EventBusManager.getDefault().register(this, "TOKEN_SHOW_HISTORY_MATCH", () -> checkVisibleHistoryGuide());
        // Value 1 shows the right-side controls, 0 hides them, and any other value is ignored.
        mViewModel.controllerState.observe(this, integer -> {
            if (integer == 1) {
                showController();
            } else if (integer == 0) {
                hideController();
            }
        });
        // One of two observers on the VIP data. This one toggles the avatar frame; the one further
        // down hides the gift icons for VIP users.
        mViewModel.getVipLiveData().observe(this, vipStatusEntityResponse -> {
            if (vipStatusEntityResponse != null) {
                if (mViewModel.isShowAvatar()) {
                    mBinding.avatar.setAvatarFrameVisible(vipStatusEntityResponse.getIsVip() == 1);
                }
            }
        });
        mViewModel.getUserInfoEntity().observe(this, userInfoEntity -> {
            if (userInfoEntity != null) {
                if (mViewModel.isShowAvatar()) {
                    // Loads the avatar as a circle crop, with the same placeholder drawable used
                    // for loading, for errors and for a null user.
                    Glide.with(mBinding.avatar.getAvatarView())
                            .load(userInfoEntity.getAvatar())
                            .placeholder(2131231533)
                            .error(2131231533)
                            .transform(new CircleCropTransform())
                            .into(mBinding.avatar.getAvatarView());
                }
            } else {
                if (mViewModel.isShowAvatar()) {
                    mBinding.avatar.getAvatarView().setImageResource(2131231533);
                }
            }
        });
        // The shop view model comes from the app-wide provider, so its data outlives this
        // fragment. That is why it is observed forever and removed in onDestroyView.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        mShopPayViewModel.mDiscountProductData.observeForever(shopProductInfoObserver);
        mViewModel.getLiveAsset().observe(this, integer -> {
            // Asset changes go to the store entry only, which shows the current balance or asset.
            if (mHomeStoreTest != null)
                mHomeStoreTest.onAssetChanged(integer);
        });
        mViewModel.getVipLiveData().observe(this, vipStatusEntityResponse -> {
            if (vipStatusEntityResponse != null && vipStatusEntityResponse.getIsVip() == 1) {
                mBinding.giftIcon.setVisibility(View.GONE);
                mBinding.giftAnimation.setVisibility(View.GONE);
            }
        });

        EventBusManager.getDefault()
                .register(this, UpdateAvatarEvent.class, UpdateAvatarEvent.class, event -> {
                    if (event != null) {
                        mBinding.avatar.setAvatarFrameVisible(event.isShowFrame());
                    }
                });
    }

    /**
     * Applies the settled heartbeat-page look: the same alphas onPageScrolled gives at offset 1,
     * then the store entry's own heartbeat state.
     */
    private void heartbeatMatchPageShow() {
        mBinding.bottomDivider.setAlpha(1);
        mBinding.backgroundView.setAlpha(0);
        mBinding.topDivider.setAlpha(0);
        mBinding.giftIcon.setAlpha(0);
        mBinding.liveAnimation.setAlpha(0);
        mHomeStoreTest.heartbeatMatchPageShow();
    }


    public void startPlayVipAnim() {
        mBinding.matchAnimation.playAnimation();
    }

    /**
     * Listening for frame updates is what starts the blur: each new camera frame is blurred into
     * cameraIcon.
     */
    private void startBlur() {
        //启动模糊背景
        mBinding.videoView.addSurfaceTextureListener(this);
        mBinding.cameraIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the listener stops new blurred frames; clearing the bitmap drops the last one
     * before the view is hidden.
     */
    private void stopBlur() {
        mBinding.videoView.removeSurfaceTextureListener(this);
        mBinding.cameraIcon.setImageBitmap(null);
        mBinding.cameraIcon.setVisibility(View.GONE);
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

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Copies the current frame at one sixth of the view size from the bitmap pool (a 1080×1920
        // view yields 180×320), which keeps the per-frame blur cheap.
        Bitmap bitmap = mBinding.videoView.getBitmap(BitmapPool.getBitmap(mBinding.videoView.getWidth() / 6, mBinding.videoView.getHeight() / 6, Bitmap.Config.ARGB_8888));
        if (bitmap != null) {
            // The scroll offset sets the blur strength, so the blur grows as the swipe moves
            // toward page 1.
            Bitmap blur = mBitmapBlurHelper.blur(bitmap, positionOffset);
            mBinding.cameraIcon.setImageBitmap(blur);
        }
        // The captured frame goes back to the pool once the blurred copy has been made.
        BitmapPool.putBitmap(bitmap);
    }

    private void showController() {
        mBinding.rightContainer.setVisibility(View.VISIBLE);
        // Pager scrolling is locked together with the right controls in hideController and
        // unlocked here, so pages can't be swiped while the controls are hidden.
        mBinding.contentPager.setCanScrollVertically(true);
        mBinding.contentPager.setCanScrollHorizontally(true);
        // Asks for a fresh gold balance whenever the controls return.
        EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
        checkShowHistoryGuide();
    }

    private void hideController() {
        mBinding.rightContainer.setVisibility(View.GONE);
        mBinding.contentPager.setCanScrollVertically(false);
        mBinding.contentPager.setCanScrollHorizontally(false);
        hideHistoryGuide();
    }

    /**
     * The preview starts only while the fragment is resumed and camera permission is held. If the
     * helper isn't initialised yet, it sets the pending flag and returns; the token_zg_sdk_init
     * event retries.
     */
    private void startCameraPreview() {
        try {
            if (!isResumed()) {
                return;
            }
            if (PermissionRequester.isGranted(getActivity(), Manifest.permission.CAMERA)) {
                if (ZGBaseHelper.sharedInstance().getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
                    ZGBaseHelper.sharedInstance().startPreview(mBinding.videoView);
                    // The front camera is selected right after the preview starts.
                    ZGBaseHelper.sharedInstance().setFrontCam(true);
                } else {
                    mPendingPreviewCamera = true;
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Moves the pager when the fragment is attached. Only a move to the heartbeat page with
     * isAutoStart set also fires the heartbeat start event.
     */
    public void setCurrentPage(int position, boolean isAutoStart) {
        try {
            if (isAdded()) {
                mBinding.contentPager.setCurrentItem(position);
                if (position == heartIndex && isAutoStart) {
                    EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
                }
            } else if (getFragmentManager() != null) {
                // Retries every 200 ms until the fragment is added. A removed fragment has no
                // manager and stops, and onDestroyView cancels pending retries.
                mHandler.postDelayed(() -> setCurrentPage(position, isAutoStart), 200);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }

    }

    private void setupDiscountView() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.setupDiscountView();
        }
    }

    private void updateGenderFilterSelect() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.updateGenderFilterSelect();
        }
    }

    /**
     * Bit 1 marks the random guide and bit 2 the heartbeat guide. For example, 3 enables both, and
     * 0 hides the shadow and dismisses any open guide.
     */
    private void checkVisibleHistoryGuide() {
        int guideType = mViewModel.getHistoryGuide();
        boolean isRandomGuide = (guideType & 1) == 1;
        boolean isHeartGuide = (guideType & 2) == 2;
        if (!isRandomGuide && !isHeartGuide) {
            mBinding.shadowView.setVisibility(View.GONE);
            if (mHistoryGuide != null) {
                mHistoryGuide.dismiss();
            }
            return;
        } else {
            mBinding.shadowView.setVisibility(View.VISIBLE);
        }
        // The shadow is decided first; the guide itself is built only when the view model still
        // allows it.
        if (!mViewModel.showHistoryGuide()) {
            return;
        }
        mHistoryGuideType = guideType;
        // Marks the guide as done before it is shown, so it appears at most once even if this runs
        // again.
        mViewModel.completeHistoryGuide();
        mHistoryGuide = new NoviceGuide.Builder(getActivity())
                .focusView(mBinding.micIcon).setRadius(1000f).setRelyActivity(getActivity(), 2131362945)
                .setBgColor(0)
                .setClickable(false)
                .setLayout(2131558801, (guide, view) -> {
                    View picture = view.findViewById(R.id.img_hand);
                    // The hand bobs 8 dp down and back every 600 ms, without end, until the
                    // dismiss callback cancels it.
                    mHistoryGuideAnimator = ObjectAnimator.ofFloat(picture, View.TRANSLATION_Y, 0, DimenUtils.dp2px(8f));
                    mHistoryGuideAnimator.setDuration(600);
                    mHistoryGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    mHistoryGuideAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                    mHistoryGuideAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    View focusView = view.findViewById(R.id.focus_view);
                    // Places the guide's focus view over micIcon, using its on-screen top and its
                    // size, so a tap on the focus view lands where the real icon sits.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) focusView.getLayoutParams();
                    Rect focusViewView = new Rect();
                    mBinding.micIcon.getGlobalVisibleRect(focusViewView);
                    layoutParams.topMargin = focusViewView.top;
                    layoutParams.width = mBinding.micIcon.getWidth();
                    layoutParams.height = mBinding.micIcon.getHeight();
                    // A tap on the hand or the focus view closes the guide and then clicks
                    // micIcon, which opens match history for the current page.
                    View.OnClickListener onClickListener = v -> {
                        guide.dismiss();
                        mBinding.micIcon.performClick();
                    };
                    focusView.setOnClickListener(onClickListener);
                    picture.setOnClickListener(onClickListener);
                    mHistoryGuideAnimator.start();
                    // Right after the layout is ready, visibility is matched to the current page
                    // and controller state.
                    checkShowHistoryGuide();
                })
                .setDismissCallBack(() -> {
                    if (mHistoryGuideAnimator != null) {
                        mHistoryGuideAnimator.cancel();
                    }
                    mHistoryGuide = null;
                    mHistoryGuideType = 0;
                })
                .build();
        mHistoryGuide.show();
    }

    /**
     * Shows the guide only when the current page matches a set bit and the right controls are
     * visible. For example, type 2 with heartIndex 1 while page 0 shows keeps it hidden.
     */
    private void checkShowHistoryGuide() {
        if (mHistoryGuide == null) {
            return;
        }
        boolean isRandomGuide = (mHistoryGuideType & 1) == 1;
        boolean isHeartGuide = (mHistoryGuideType & 2) == 2;
        int currentItem = mBinding.contentPager.getCurrentItem();
        if ((currentItem == 0 && isRandomGuide) || (currentItem == heartIndex && isHeartGuide)) {
            if (mBinding.rightContainer.getVisibility() == View.VISIBLE) {
                mHistoryGuide.setVisibility(View.VISIBLE);
            } else {
                mHistoryGuide.setVisibility(View.GONE);
            }
        } else {
            mHistoryGuide.setVisibility(View.GONE);
        }
    }

    private void hideHistoryGuide() {
        if (mHistoryGuide != null) {
            mHistoryGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public Class<LiveViewModel> onBindViewModel() {
        return LiveViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void onGenderClick() {
        // Gender selection is offered only on the random page. Any other case opens the shop with
        // entry code 2.
        if (mBinding.contentPager.getCurrentItem() == 0 && mViewModel.isMatchRandomShow()) {
            EventBusManager.getDefault().sendNoMsg("token_show_gender_dialog");
            JSONObject object = new JSONObject();
            try {
                object.put("diamond", mViewModel.getGold());
                EventTracker.getInstance().sendEvent("home_gender_click", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ShopActivity.start(getContext(), 2);
        }
    }

    private void initBanner(ArrayList<BannerResponse.Data> datas) {
        // The banner auto-loops only when there is more than one item.
        if (datas.size() > 1) {
            mBinding.banner.isAutoLoop(true);
        } else {
            mBinding.banner.isAutoLoop(false);
        }
        CommonBannerAdapter commonBannerAdapter = new CommonBannerAdapter(getActivity(), datas);
        commonBannerAdapter.setOnBannerListener((data, position) -> {
            if (ClickGuard.isCanClick()) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("banner_id", String.valueOf(data.getId()));
                    object.put("from", String.valueOf(data.getLocation()));
                    object.put("h5_url", data.getJumpLink());
                    EventTracker.getInstance().sendEvent("banner_click", object);
                    LinkRouter.get().handleMessage(mActivity, data.getJumpLink(), data.getTitle());
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
            }
        });
        mBinding.banner.setIndicator(mBinding.circleIndicator, false);
        mBinding.banner.setAdapter(commonBannerAdapter);
        // Reports which banners were shown as a list of ids, with the location taken from the
        // first item. Callers pass only non-empty lists.
        try {
            ArrayList<String> banners = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                banners.add(String.valueOf(datas.get(i).getId()));
            }
            JSONObject object = new JSONObject();
            object.put("banner_id_list", banners);
            object.put("from", datas.get(0).getLocation());
            EventTracker.getInstance().sendEvent("banner_show", object);
        } catch (Exception e) {
            Logger2.e(EventTracker.TAG, e);
        }
    }

    private void initBannerData() {
        // Banner set 0 fills the left container. An empty result hides the container with
        // INVISIBLE, which keeps its layout space.
        ArrayList<BannerResponse.Data> bannerResponseData = BannerDataManager.getInstance().getBannerData(0);
        if (bannerResponseData.size() > 0) {
            mBinding.leftContainer.setVisibility(View.VISIBLE);
            initBanner(bannerResponseData);
            // Marks that the banner can now be started by onResume; banners that come after it start now.
            isMainAnimEnd = false;
            // When not resumed, the banner is started later by onResume, once isMainAnimEnd is
            // false.
            if (isResumed()) {
                mBinding.banner.start();
            }
        } else {
            mBinding.leftContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        if (mViewModel.isShowAvatar()) {
            mBinding.avatar.setOnClickListener(v -> {
                if (ClickGuard.isCanClick()) {
                    Analytics.getInstance().sendEvent("click_home_avatar");
                    startActivity(ProfileActivity.class);
                    mActivity.overridePendingTransition(2130772032, android.R.anim.fade_out);
                }
            });
        }
        mBinding.micIcon.setOnClickListener(v -> {
            if (ClickGuard.isCanClick()) {
                Intent intent = new Intent(getActivity(), MatchHistoryActivity.class);
                // Passes the current pager index so match history opens for the page the user came
                // from.
                intent.putExtra("index", mBinding.contentPager.getCurrentItem());
                startActivity(intent);
            }

        });
        mBinding.loadingContainer.setOnClickListener(v -> {
            if (ClickGuard.isCanClick()) {
                Analytics.getInstance().sendEvent("click_store");
                // The last argument marks the entry source: 11 from page 0 and 12 from any other
                // page.
                MemberActivity.start(getActivity(), true, 0, mBinding.contentPager.getCurrentItem() == 0 ? 11 : 12);
            }
        });
        TimeTicker.get().setTimeTickListener(new TimeTicker.Listener() {
            @Override
            public void onTick(long leftTime) {
                // Each tick makes sure the countdown views are visible, so they reappear after
                // onFinish hid them once a new countdown starts.
                if (mBinding.tabContainer.getVisibility() == View.GONE) {
                    mBinding.tabContainer.setVisibility(View.VISIBLE);
                }
                if (mBinding.logoImage.getVisibility() == View.GONE) {
                    mBinding.logoImage.setVisibility(View.VISIBLE);
                }
                if (mBinding.progressBar.getVisibility() == View.GONE) {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }
                if (mBinding.frameContainer.getVisibility() == View.GONE) {
                    mBinding.frameContainer.setVisibility(View.VISIBLE);
                }
                String timeToString = CountdownFormatter.getAutoCountTime(leftTime);
                if (!TextUtils.isEmpty(timeToString)) {
                    // Strings longer than 5 characters go to titleText and shorter ones to
                    // subtitleText. For example, an 8-character text fills the title and a
                    // 5-character one fills the subtitle.
                    if (timeToString.length() > 5) {
                        mBinding.titleText.setVisibility(View.VISIBLE);
                        mBinding.subtitleText.setVisibility(View.GONE);
                        mBinding.titleText.setText(timeToString);
                    } else {
                        mBinding.titleText.setVisibility(View.GONE);
                        mBinding.subtitleText.setVisibility(View.VISIBLE);
                        mBinding.subtitleText.setText(timeToString);
                    }
                }
                float time = mViewModel.getDiamondExpireTime();
                if (time > 0) {
                    // Progress is the share of the total time that has passed, rounded. With a
                    // total of 600 and 150 left, it is round(100 × 0.75) = 75. Both values must
                    // use the same unit.
                    float v1 = TimeTicker.get().getLeftTime();
                    int progress = Math.round(100f * (1 - (v1 / time)));
                    mBinding.progressBar.setProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                mBinding.tabContainer.setVisibility(View.GONE);
                mBinding.logoImage.setVisibility(View.GONE);
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.frameContainer.setVisibility(View.GONE);
            }
        });
        mBinding.tabContainer.setOnClickListener(v -> {
            // Toasts only when canClickDiamond is set; onPageScrolled clears it while page 1 is
            // fully shown.
            if (canClickDiamond) {
                ToastUtils.showShort(getString(2131886635));
            }
        });
        mBinding.logoImage.setOnClickListener(v -> {
            if (canClickDiamond) {
                ToastUtils.showShort(getString(2131886635));
            }
        });
        mBinding.giftAnimation.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) {
                return;
            }
            try {
                JSONObject object = new JSONObject();
                object.put("from", String.valueOf(1));
                EventTracker.getInstance().sendEvent("rv_ad_banner_click", object);
            } catch (Exception e) {
                Logger2.e(EventTracker.TAG, e);
            }
            // The animation is hidden before the ad starts. If no ad is ready, a fresh one is
            // cached, and its load shows the animation again on page 0.
            mBinding.giftAnimation.setVisibility(View.GONE);
            if (AdManager.getInstance().hasReadyRewardAd("REWARD_AD_UNIT_ID")) {
                showAds();
            } else {
                cacheFyberRV();
            }
        });
        // Ad checks on resume wait for this flag, so the gift icons aren't chosen before the ad
        // config has arrived.
        EventBusManager.getDefault().register(this, "token_get_fyber_config_end", () -> {
            isUpdate = true;
            checkFyberAd();
        });
        mBinding.reactionAnimation.setOnClickListener(v -> {
            ShopActivity.start(getContext(), 68);
            Analytics.getInstance().sendEvent("click_store");
        });
    }

    /**
     * Set once the ad config event arrives; until then onResume skips checkFyberAd.
     */
    private boolean isUpdate;

    /**
     * Works only when the ad config allows preloading for slot 1. A missing ad is cached and the
     * animation appears on load; a ready ad shows the animation at once. Both paths log the banner
     * show and show it only on page 0.
     */
    private void cacheFyberRV() {
        if (AdConfigManager.get().isPrepareLoadAds(1)) {
            if (!AdManager.getInstance().hasReadyRewardAd("REWARD_AD_UNIT_ID")) {
                mBinding.giftAnimation.setVisibility(View.GONE);
                AdManager.getInstance().cacheRewardAd("REWARD_AD_UNIT_ID", new RewardAdCallback() {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        try {
                            JSONObject object = new JSONObject();
                            object.put("from", String.valueOf(1));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_show", object);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                        if (mCurrentPosition == 0) {
                            mBinding.giftAnimation.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("from", String.valueOf(1));
                    EventTracker.getInstance().sendEvent("rv_ad_banner_show", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                if (mCurrentPosition == 0) {
                    mBinding.giftAnimation.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns early without a random page or for VIP users. Type 1000 shows the static gift icon;
     * type 1001 uses the cached-ad path while the stored count is below the max, and otherwise
     * hides the animation. Other types change nothing.
     */
    private void checkFyberAd() {
        if (randomMatchFragment == null) {
            return;
        }
        if (mViewModel.isVipUser()) {
            return;
        }
        int fyberType = mViewModel.showFyberIcon();
        if (fyberType == 1000) {
            mBinding.giftIcon.setVisibility(View.VISIBLE);
            mBinding.giftAnimation.setVisibility(View.GONE);
        }
        if (fyberType == 1001) {
            int count = LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount();
            int maxCount = LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount();
            if (count < maxCount) {
                cacheFyberRV();
            } else {
                mBinding.giftAnimation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests audio and camera together. On grant, the preview starts and the dialog queue
     * resumes 800 ms later, unless a page with dialog priority is open.
     */
    private void checkPermission() {
        PermissionRequester.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .permission(Manifest.permission.CAMERA)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        startCameraPreview();
                        ThreadUtils.runOnUIThread(() -> {
                            if (ActionCounter.getInstance().hasDialogPriorityPage()) {
                                return;
                            }
                            DialogWindowManager.getInstance().continueShow(getActivity(), getFragmentManager());
                        }, 800);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> denied, boolean never) {
                        // Only a permanent denial sends the user to the permission activity; an
                        // ordinary denial does nothing here.
                        if (never) {
                            PermissionRequester.startPermissionActivity(getActivity(), denied);
                        }
                    }
                });
    }

    private void showAds() {
        AdManager.getInstance().showRewardAd("REWARD_AD_UNIT_ID", new RewardAdCallback() {
            @Override
            public void onShow() {
                super.onShow();
                // The counter goes up when the ad shows and down when it closes, so it tracks
                // whether an ad is on screen.
                ActionCounter.getInstance().rewardAdIncrease();
            }

            @Override
            public void onClosed() {
                super.onClosed();
                try {
                    JSONObject object = new JSONObject();
                    object.put("from", String.valueOf(1));
                    EventTracker.getInstance().sendEvent("rv_ad_video_play_camplete", object);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                ActionCounter.getInstance().rewardAdDecrease();
                // After the close, listeners get the reward event and the next ad is cached right
                // away.
                EventBusManager.getDefault().send(new FyberAdEvent(1), FyberAdEvent.class);
                cacheFyberRV();
            }

            @Override
            public void onFailed(boolean canceled) {
                super.onFailed(canceled);
                ToastUtils.showShort(VideoChatApp.get(), 2131887466);
            }
        }, false);
    }

    private BeautyControlDialog beautyControlDialog;

    /**
     * The dialog is created once and reused. The bottom controls and main tab are hidden while it
     * is open, and its dismiss listener restores them.
     */
    private void showBeautyView() {
        if (beautyControlDialog == null) {
            beautyControlDialog = new BeautyControlDialog(pageNode).setFuRenderer(ZGBaseHelper.sharedInstance().getFURenderer());
        }
        beautyControlDialog.setOnDisMissListener(dialogInterface -> {
            EventBusManager.getDefault().sendNoMsg("token_main_tab_show");
            showBottomController();
        });
        hideBottomController();
        EventBusManager.getDefault().sendNoMsg("token_main_tab_hide");
        beautyControlDialog.show(getChildFragmentManager());
        EventTracker.getInstance().sendEvent("home_beauty_click");
    }

    private void hideBeautyView() {
        if (beautyControlDialog != null) {
            beautyControlDialog.dismissAllowingStateLoss();
        }
    }


    private boolean fairyBoardVisible = false;

    /**
     * Location "1" puts the board at the top and "2" at the bottom; any other value leaves it
     * hidden. loadingContainer is shown unless the board sits at the bottom.
     */
    private void setFairyBoard() {
        UserConfigResponse entity = mViewModel.getUserConfig();
        if (TextUtils.equals(entity.getFairyBoardLocation(), "1")) {
            fairyBoardVisible = true;
            locationUp = true;
        } else if (TextUtils.equals(entity.getFairyBoardLocation(), "2")) {
            fairyBoardVisible = true;
            locationUp = false;
        }
        if (!fairyBoardVisible || locationUp) {
            mBinding.loadingContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.loadingContainer.setVisibility(View.GONE);
        }
        if (fairyBoardVisible) {
            mBinding.shareIcon.setVisibility(View.VISIBLE);
            EventTracker.getInstance().sendEvent("home_fairy_board_show");
            ViewGroup.LayoutParams layoutParams = mBinding.shareIcon.getLayoutParams();
            // For the bottom position, the icon is pushed to the bottom with a vertical bias of
            // 1.0, and leftContainer is chained below it.
            if (layoutParams instanceof ConstraintLayout.LayoutParams && !locationUp) {
                ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) layoutParams;
                constraintLayout.verticalBias = 1.0f;
                mBinding.shareIcon.setLayoutParams(constraintLayout);
                try {
                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mBinding.leftContainer.getLayoutParams();
                    layoutParams1.topToBottom = R.id.share_icon;
                    mBinding.leftContainer.setLayoutParams(layoutParams1);
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }
            // This default drawable is used when there is no cover URL or no cached file yet.
            Object resource = 2131231711;
            if (!TextUtils.isEmpty(entity.getFairyBoardCover())) {
                // The cover is cached under the app's files directory as fairyBoard, named by the
                // encoded URL. A missing file triggers a download.
                File fileDir = new File(VideoChatApp.get().getFilesDir(), "fairyBoard");
                String encodeKey = CacheKeyUtils.encodeKey(entity.getFairyBoardCover());
                File cache = new File(fileDir, encodeKey);
                if (!cache.exists()) {
                    Glide.with(VideoChatApp.get()).asFile().load(entity.getFairyBoardCover()).into(new ScaledDrawableTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable ResourceTransition<? super File> transition) {
                            try {
                                // The directory is emptied before the new file is renamed in, so
                                // it holds at most the latest cover.
                                if (fileDir.exists()) {
                                    File[] files = fileDir.listFiles();
                                    if (files != null && files.length > 0) {
                                        for (File file : files) {
                                            boolean isDelete = file.delete();
                                            Logger2.d(TAG, "delete:" + isDelete);
                                        }
                                    }
                                } else {
                                    fileDir.mkdirs();
                                }
                                resource.renameTo(cache);
                            } catch (Exception e) {
                                Logger2.e(e);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

                }
                // Shows whatever file is cached now. During a first download this is still the old
                // cover or the default drawable; the new cover appears on a later call.
                if (fileDir.exists()) {
                    File[] files = fileDir.listFiles();
                    if (files != null && files.length > 0) {
                        resource = files[0];
                    }
                }
            }
            Glide.with(mBinding.shareIcon).load(resource).into(mBinding.shareIcon);
        }

    }

    /**
     * True when the board sits at the top. hideBottomController and showBottomController read it
     * together with fairyBoardVisible.
     */
    private boolean locationUp;

    private void hideBottomController() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.onHide();
        }
        mBinding.loadingContainer.setVisibility(View.GONE);
        mBinding.giftIcon.setVisibility(View.GONE);
        mBinding.giftAnimation.setVisibility(View.GONE);
        // A bottom-placed icon goes INVISIBLE, not GONE, so it keeps its space and leftContainer,
        // which is chained below it, stays in place.
        if (fairyBoardVisible && !locationUp) {
            mBinding.shareIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void showSelectAnim() {
        // The selection animation plays only while the fragment is visible.
        if (isVisible()) {
            if (mHomeStoreTest != null) {
                mHomeStoreTest.showSelectAnim();
            }
        }
    }

    /** Back goes to the page shown first: it stops its match, or asks to keep matching. */
    @Override
    public boolean handleOnBackPressed() {
        // Asks the adapter for the fragment at the current pager index. Back is handled only if
        // that page is a CommonMvvmFragment that consumes it; otherwise this returns false.
        Fragment page = ((BaseFragmentAdapter) mBinding.contentPager.getAdapter()).getItem(mBinding.contentPager.getCurrentItem());
        return page instanceof CommonMvvmFragment && ((CommonMvvmFragment<?, ?>) page).handleOnBackPressed();
    }

    public void startMatchOnTapClick() {
        try {
            if (isAdded()) {
                // With the random page in front, this sends a random-match event. In every other
                // case it sends the heartbeat start, whose handler moves the pager to heartIndex
                // first.
                if (randomMatchFragment != null && mBinding.contentPager.getCurrentItem() == 0) {
                    EventBusManager.getDefault().send(new RandomMatchEvent("home_random"), RandomMatchEvent.class);
                } else {
                    EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
                }
            }
        } catch (Exception e) {
            Logger2.e(e);
        }

    }

    /**
     * Reverses hideBottomController. The gift icons are not forced back on; checkFyberAd decides
     * them again.
     */
    private void showBottomController() {
        if (mHomeStoreTest != null) {
            mHomeStoreTest.onShow();
        }
        mBinding.loadingContainer.setVisibility(View.VISIBLE);
        checkFyberAd();
        if (fairyBoardVisible) {
            mBinding.shareIcon.setVisibility(View.VISIBLE);
        }
    }

}
