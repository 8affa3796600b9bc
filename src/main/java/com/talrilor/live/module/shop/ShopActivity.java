/*
 * Runs the diamond shop screen: a product list, a first-recharge reward banner, a limited-time
 * discount card, a VIP subscription card and a reward-ad banner, and starts a purchase from any of
 * them. Product data arrives through the shared ShopPayViewModel's LiveData and is copied into
 * mShopProductList, which the adapter chosen in initView watches. The page's own ShopViewModel
 * supplies user config, the balance and the first-discount status. The discount card and the ad
 * banner compete for space: the flags isShowDiscount, isShowFyberAds and isShowVipReward decide
 * through isShowSmallView whether compact or full versions are laid out, and changeContainer and
 * updateFyberAndDiscountView switch between them. Every purchase goes through pay, which stores
 * itself in mRetryPay so the cancel dialog can repeat it, and event-bus tokens link the page to
 * gold refreshes, payment results and ad config loads.
 */
package com.talrilor.live.module.shop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.source.http.response.BigShopAdResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.ActivityShopBinding;
import com.talrilor.live.module.common.dialog.PayRetryDialog;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.member.discount.VipDiscountEvent;
import com.talrilor.live.module.pay.PayDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;
import com.talrilor.live.module.reward.BigShopDiamondDialog;
import com.talrilor.live.module.shop.adapter.DiamondBindAdapter;
import com.talrilor.live.module.shop.adapter.DiamondStyle2Adapter;
import com.talrilor.live.module.shop.adapter.DiamondStyle3Adapter;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.RewardAdCallback;
import unnamed.ServerTimeManager;
import unnamed.Logger2;
import unnamed.CountdownFormatter;
import unnamed.StatusBarHelper;
import unnamed.ActionCounter;
import unnamed.AnimUtils;
import unnamed.ClickGuard;
import unnamed.EventTracker;
import unnamed.ListCallbacks;
import unnamed.ToastUtils;
import unnamed.EventBusManager;
import unnamed.DimenUtils;
import unnamed.RewardAdManager;
import unnamed.DeviceUtils;
import unnamed.CardEventTracker;
import unnamed.ScreenUtils;
import unnamed.AdLoadManager;
import unnamed.DiscountManager;
import unnamed.ResourceRequester;
import unnamed.DialogWindowManager;
import unnamed.DialogWindowConfig;
import unnamed.PriceFormatUtils;

/**
 * Most fields below are flags that observers and layout helpers both read and rewrite, so changing
 * one alters which banner variant later calls draw.
 */
public class ShopActivity extends CommonMvvmActivity<ActivityShopBinding, ShopViewModel> {

    /**
     * Optional id from the "id" extra, null when absent; passed unchanged to every purchase call
     * and to PayDialog.
     */
    private String notifyId;

    /**
     * 是否显示列表
     */
    private boolean isShowList;
    /**
     * Backing list for whichever adapter initView picks. Observers replace its contents with
     * loading placeholders or real products, or clear it for the empty state, and each change
     * reaches the adapter through the registered list callback.
     */
    private ObservableArrayList<ShopProductInfo> mShopProductList = new ObservableArrayList<>();
    /**
     * Display variant read from user config in initView: 3 selects the single-column list with
     * diamondCountTv, while 2 and any other value select the two-column grid with userGoldValue.
     */
    private int mStyle = 1;

    /**
     * 从哪个页面进入的
     */
    private int mFrom = 0;

    /**
     * 页面类型
     */
    private int mType = 1;

    /**
     * Set after the first balance emission, so that first value, the starting balance, is not
     * mistaken for a purchase.
     */
    private boolean isAssetInitialized;

    /**
     * Set by any balance change after the first one; while true, a back press never offers the
     * reward-ad dialog.
     */
    private boolean isPaySuccess;

    /**
     * Stops a second PayDialog from opening while one is showing; the dialog's dismiss listener
     * clears it.
     */
    private boolean isShowPayDialog;
    /**
     * Discounted product taken from the pay view model; null means there is no discount to show.
     */
    private ShopProductInfo mDiscountProductInfo;

    /**
     * Shared by both discount layouts: once either setup method has filled its views, later calls
     * to either one return early.
     */
    private boolean hasSetDiscount;

    /**
     * True only while the discount timer runs and mDiscountProductInfo is set; the countdown's
     * onFinish clears it.
     */
    private boolean isShowDiscount;

    /**
     * Whether the reward-ad banner is shown or should be; checkShowFyber sets it first and
     * changeContainer rewrites it.
     */
    private boolean isShowFyberAds;

    /**
     * Starts from the config switch test in initData and is cleared when no suitable VIP product
     * exists or the user is already VIP.
     */
    private boolean isShowVipReward;

    /**
     * Natural height of rewardInfoLayout, captured on the first layout pass before the view is
     * collapsed to zero; the first-discount observer animates from 0 back up to this value.
     */
    private int mRewardViewHeight;

    /**
     * Taken from the application's view model provider rather than this activity's, so the
     * adapters and this page share one instance.
     */
    private ShopPayViewModel mShopPayViewModel;

    /**
     * Latest value from shopShowLiveData; the back-press reward dialog is offered only while it is
     * true.
     */
    private boolean isCanShow;
    /**
     * Makes the back-press reward dialog a one-time offer for each instance of this activity.
     */
    private boolean rewardAdShow;

    /**
     * Server time captured in initView; sendEvent subtracts it from the current server time to
     * report how long the page stayed open.
     */
    private long duration;

    /** Repeats the last purchase started here, for the retry prompt after a cancel. */
    private Runnable mRetryPay;

    /**
     * Puts the entry source under the "data" extra. A non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK because Android refuses to start an activity from such a context
     * without a new task.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, ShopActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("data", from);
        startActivityFromContext(context, intent);
    }

    /**
     * Same as the two-argument start, but also passes notifyId under the "id" extra, which
     * initParam reads back.
     */
    public static void start(Context context, int from, String notifyId) {
        Intent intent = new Intent(context, ShopActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("data", from);
        intent.putExtra("id", notifyId);

        startActivityFromContext(context, intent);
    }

    /**
     * Logs a fixed marker line, then starts the activity; a null intent is ignored rather than
     * being handed to startActivity.
     */
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Context counterpart of the helper above, used by both start methods; a null intent is
     * ignored here too.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return 2131558446;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initParam() {
        super.initParam();
        // When an extra is missing, mFrom stays 0 and notifyId stays null.
        Intent intent = getIntent();
        if (intent != null) {
            mFrom = intent.getIntExtra("data", 0);
            notifyId = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapters below take the pay view model, so it is fetched before them.
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        // Start time for the stay-length event that sendEvent sends from onDestroy.
        duration = ServerTimeManager.get().getRealTime();
        initToolbar(mBinding.titleBar, getResources().getString(2131886337));
        StatusBarHelper.with(this).statusBarDarkFont(true).init();
        // Measures the reward banner once and then collapses it. The listener removes itself on
        // the first layout pass so later passes cannot overwrite mRewardViewHeight, and the zero
        // height keeps the banner hidden until the first-discount observer expands it.
        mBinding.rewardInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRewardViewHeight = mBinding.rewardInfoLayout.getHeight();
                mBinding.rewardInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.rewardInfoLayout.getLayoutParams();
                vipParams.height = 0;
                mBinding.rewardInfoLayout.setLayoutParams(vipParams);
            }
        });

        // The config test value picks the layout manager, the adapter and the visible balance
        // view. For example, 3 gives a vertical LinearLayoutManager with DiamondStyle3Adapter, 2
        // gives a two-column grid with DiamondStyle2Adapter, and 1 or any unknown value gives the
        // grid with DiamondBindAdapter.
        mStyle = mViewModel.getUserConfig().getBigStorePageDisplayTest();
        if (mStyle == 3) {
            mBinding.userGoldValue.setVisibility(View.GONE);
            mBinding.diamondCountTv.setVisibility(View.VISIBLE);
            DiamondStyle3Adapter adapter = new DiamondStyle3Adapter(this, mShopPayViewModel, mViewModel, mShopProductList);
            // A click buys only when the product lists at least one channel, because pay either
            // reads channel 0 or offers a choice among the channels.
            adapter.setItemClickListener((itemClickModel, v) -> {
                if (itemClickModel.getProductChannels() != null && itemClickModel.getProductChannels().size() > 0) {
                    pay(itemClickModel, false, false);
                }
            });
            // Links every later edit of mShopProductList to this adapter, so the observers only
            // ever edit the list and never touch the adapter directly.
            mShopProductList.addOnListChangedCallback(ListCallbacks.getListChangedCallback(adapter));
            mBinding.rvDiamond.setLayoutManager(new LinearLayoutManager(getContext()));
            // With no item animator, swapping placeholders for real products redraws without
            // change animations.
            mBinding.rvDiamond.setItemAnimator(null);
            mBinding.rvDiamond.setAdapter(adapter);
        } else if (mStyle == 2) {
            mBinding.userGoldValue.setVisibility(View.VISIBLE);
            mBinding.diamondCountTv.setVisibility(View.GONE);
            DiamondStyle2Adapter adapter = new DiamondStyle2Adapter(this, mShopPayViewModel, mViewModel, mShopProductList);
            adapter.setItemClickListener((itemClickModel, v) -> {
                if (itemClickModel.getProductChannels() != null && itemClickModel.getProductChannels().size() > 0) {
                    pay(itemClickModel, false, false);
                }
            });
            mShopProductList.addOnListChangedCallback(ListCallbacks.getListChangedCallback(adapter));
            mBinding.rvDiamond.setLayoutManager(new GridLayoutManager(this, 2));
            mBinding.rvDiamond.setItemAnimator(null);
            mBinding.rvDiamond.setAdapter(adapter);
        } else {
            mBinding.userGoldValue.setVisibility(View.VISIBLE);
            mBinding.diamondCountTv.setVisibility(View.GONE);
            DiamondBindAdapter adapter = new DiamondBindAdapter(this, mShopPayViewModel, mViewModel, mShopProductList);
            adapter.setItemClickListener((itemClickModel, v) -> {
                if (itemClickModel.getProductChannels() != null && itemClickModel.getProductChannels().size() > 0) {
                    pay(itemClickModel, false, false);
                }
            });
            mShopProductList.addOnListChangedCallback(ListCallbacks.getListChangedCallback(adapter));
            mBinding.rvDiamond.setLayoutManager(new GridLayoutManager(this, 2));
            mBinding.rvDiamond.setItemAnimator(null);
            mBinding.rvDiamond.setAdapter(adapter);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Default action for both banner sizes; setupFyberAdView replaces these listeners when
        // reward videos are still available.
        mBinding.fyberContainer.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) return;
            ResourceRequester.getInstance().request(this);
        });

        mBinding.fyberContainerSmall.setOnClickListener(v -> {
            if (!ClickGuard.isCanClick()) return;
            ResourceRequester.getInstance().request(this);
        });

        // Retry from the error state shows loading placeholders first and then reloads page 0 of
        // the shop list; the list observers replace the placeholders once data arrives.
        mBinding.diamondStateview.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mBinding.diamondStateview.showContent();
                mShopProductList.clear();
                mShopProductList.addAll(mViewModel.getLoadingData());
                mShopPayViewModel.getShopList(0);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        String vipConfiguration = mViewModel.getUserConfig().getVipConfiguration();
        String vipSwitch = mViewModel.getUserConfig().getVipSwitch();

        // Both config strings are checked with contains. For example, a switch of "1" with a
        // configuration of "2,3" enables the VIP card, while a null or empty string disables it.
        isShowVipReward = !TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1") && !TextUtils.isEmpty(vipConfiguration) && vipConfiguration.contains("3");

        if (isShowVipReward) {
            UserConfigResponse config = mViewModel.getUserConfig();
            List<ShopProductInfo> vipProductList = mViewModel.getVipHttpResponse();
            // At least three VIP products are required because the selected position maps to index
            // 0, 1 or 2: "1" picks the first, "3" the third, and any other value, null included,
            // the second.
            if (vipProductList.size() >= 3) {
                ShopProductInfo productInfo;
                String vipSelectPosition = config.getVipSelectPosition();
                if ("1".equals(vipSelectPosition)) {
                    productInfo = vipProductList.get(0);
                } else if ("3".equals(vipSelectPosition)) {
                    productInfo = vipProductList.get(2);
                } else {
                    productInfo = vipProductList.get(1);
                }

                String storeConfiguration = config.getVipStoreConfiguration();
                // A null entry at the chosen index turns the VIP card off instead of passing null
                // to setupVipView.
                if (productInfo != null) {
                    setupVipView(productInfo, storeConfiguration);
                } else {
                    isShowVipReward = false;
                }
            } else {
                isShowVipReward = false;
            }
        }
        // checkShowFyber sets the ad flag before observeDiscountData registers the observers that
        // lay out the views through isShowSmallView.
        checkShowFyber();
        observeDiscountData();
        // Called with false here and with true from the "token_get_user_gold" handler.
        mViewModel.requestGetFirstDiscount(false);
        // These increments are paired with the pushDecrease and vipDiscountDecrease calls in
        // onDestroy.
        ActionCounter.getInstance().pushIncrease();
        ActionCounter.getInstance().vipDiscountIncrease();
    }

    @Override
    public void onBackPressed() {
        // The reward dialog replaces the normal back action only when all of these hold: a reward
        // ad is loaded, it was not offered before, a config exists, no purchase was seen,
        // shopShowLiveData allowed it, and a roll of 0–99 falls below the configured probability.
        // For example, probability 30 shows it on about 30 of 100 presses, 0 never shows it, and
        // 100 or more always shows it.
        BigShopAdResponse response = LocalDataSourceImpl.getInstance().getBigShopRVConfig();
        boolean hasReadyRewardAd = RewardAdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
        if (hasReadyRewardAd && !rewardAdShow && response != null && !isPaySuccess && isCanShow && new Random().nextInt(100) < response.getProbability()) {
            rewardAdShow = true;
            // The dialog goes through DialogWindowManager at priority 102 without auto-showing a
            // queued next window, and is held back while ActionCounter reports a priority page;
            // the back press is consumed in either case.
            BigShopDiamondDialog dialog = BigShopDiamondDialog.getInstance(pageNode, response);
            DialogWindowConfig config = new DialogWindowConfig.Builder()
                    .priority(102)
                    .window(dialog).setAutoShowNext(false)
                    .setCanShow(!ActionCounter.getInstance().hasDialogPriorityPage())
                    .setWindowName(dialog.getClassName()).build();
            DialogWindowManager.getInstance().showWindow(this, getSupportFragmentManager(), config);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Class<ShopViewModel> onBindViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);

        // Each emission of SKU and purchase data reloads page 0; observeDiscountData observes the
        // same LiveData to rebuild the discount card.
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuDetailsList -> {
            mShopPayViewModel.getShopList(0);
        });

        // While loading, the list holds placeholder items. When loading ends, the state view shows
        // empty if nothing replaced the list and shows the content otherwise.
        mShopPayViewModel.getCommonUC().getShowLoadingViewEvent().observe(this, showLoading -> {
            mBinding.rvDiamond.setVisibility(View.VISIBLE);

            if (showLoading) {
                mShopProductList.clear();
                mShopProductList.addAll(mViewModel.getLoadingData());
            } else {
                if (mShopProductList.isEmpty()) {
                    mBinding.diamondStateview.showEmpty();
                } else {
                    mBinding.diamondStateview.showContent();
                }
            }
        });

        // A network error hides the list and offers a retry; the retry handler in initListener
        // restores the content.
        mShopPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, showNetWorkError -> {
            if (showNetWorkError) {
                mBinding.rvDiamond.setVisibility(View.GONE);
                mBinding.diamondStateview.showRetry();
            } else {
                mBinding.diamondStateview.showContent();
                mBinding.rvDiamond.setVisibility(View.VISIBLE);
            }
        });

        // The list is cleared as well, so stale products do not reappear when the list view is
        // shown again.
        mShopPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, showNoDataView -> {
            if (showNoDataView) {
                mBinding.rvDiamond.setVisibility(View.GONE);
                mShopProductList.clear();
                mBinding.diamondStateview.showEmpty();
            } else {
                mBinding.diamondStateview.showContent();
                mBinding.rvDiamond.setVisibility(View.VISIBLE);
            }
        });

        // Replaces the whole list, then scrolls to the top after 350 ms so the new items have been
        // laid out. The show event fires only for the first loaded list, with 1 when a discount is
        // active.
        mShopPayViewModel.getDiamondProductList().observe(this, productInfos -> {
            mShopProductList.clear();
            mShopProductList.addAll(productInfos);
            mBinding.nestedScrollView.postDelayed(() -> mBinding.nestedScrollView.scrollTo(0, 0), 350);
            if (!isShowList) {
                isShowList = true;
                CardEventTracker.diamondShowEvent(mShopProductList, isShowDiscount ? 1 : 0, String.valueOf(mFrom), 1);
            }
        });

        // The first emission is the starting balance; each later one is treated as a purchase.
        // Style 3 writes to diamondCountTv and the other styles write to userGoldValue, matching
        // the visibility chosen in initView.
        mViewModel.getUserAsset().observe(this, asset -> {
            if (isAssetInitialized) {
                isPaySuccess = true;
            }

            if (mStyle == 3) {
                mBinding.diamondCountTv.setText(String.valueOf(asset));
            } else {
                mBinding.userGoldValue.setText(String.valueOf(asset));
            }

            isAssetInitialized = true;
        });

        // Ignores null responses, pages that are closing, and responses whose showPages lacks 1.
        // Status 2 leaves the banner collapsed. Any other status makes it visible, grows it from 0
        // to the measured height after the next layout pass, and lets updateRewardUi fill it for
        // statuses 0 and 1.
        mViewModel.firstDiscountLiveData.observe(this, response -> {
            if (null == response || isFinishing() || isDestroyed()) return;
            if (!response.getShowPages().contains(1)) return;
            int status = response.getStatus();
            if (status != 2) {
                mBinding.rewardInfoLayout.setVisibility(View.VISIBLE);
                mBinding.rewardInfoLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimUtils.changeViewHeightAnimator(mBinding.rewardInfoLayout, 0, mRewardViewHeight);
                    }
                });

                updateRewardUi(status);
                CardEventTracker.diamondFirstBannerShowEvent(mType, mFrom);
            }
        });

        // A refresh only updates the banner text and button for the new status, without re-running
        // the expand animation.
        mViewModel.refreshDiscountLiveData.observe(this, response -> {
            if (null == response || isFinishing() || isDestroyed()) return;
            if (!response.getShowPages().contains(1)) return;
            int status = response.getStatus();
            if (status != 2) {
                updateRewardUi(status);
            }
        });

        // After a claim the banner is hidden first and "token_get_user_gold" is sent afterwards,
        // so the gold handler below finds it gone and does not request the discount status again.
        mViewModel.postDiscountLiveData.observe(this, postFirstDiscountResponse -> {
            if (null == postFirstDiscountResponse || isFinishing() || isDestroyed()) return;
            mBinding.rewardInfoLayout.setVisibility(View.GONE);
            ToastUtils.showShort(getString(2131887425, String.valueOf(postFirstDiscountResponse.getGold())));
            EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            CardEventTracker.diamondFirstBannerSuccessEvent((int) postFirstDiscountResponse.getGold());
        });

        // Re-lays out the ad banner once the ad configuration has loaded.
        EventBusManager.getDefault().register(this, "token_get_fyber_config_end", this::setupFyberAdView);

        // Refreshes the first-discount status only while its banner is visible.
        EventBusManager.getDefault().register(this, "token_get_user_gold", () -> {
            if (mBinding.rewardInfoLayout.getVisibility() == View.VISIBLE) {
                mViewModel.requestGetFirstDiscount(true);
            }
        });
        // A failed shop payment is forwarded as a VipDiscountEvent with the after-failure reason.
        EventBusManager.getDefault().register(this, ShopPayEvent.class, ShopPayEvent.class, shopPayEvent -> {
            if (!shopPayEvent.isSuccess()) {
                EventBusManager.getDefault().send(new VipDiscountEvent("AFTER_BIG_SHOP_CHARGE_FAILURE", 0), VipDiscountEvent.class);
            }
        });
        // A VIP result hides the VIP card and buy button and asks for a gold refresh. For entry
        // source 53, a non-VIP result sends the user to MainActivity's live page and closes the
        // shop; if that launch fails, the error is logged and the shop still closes.
        EventBusManager.getDefault().register(this, PayResultEvent.class, PayResultEvent.class, payResultEvent -> {
            if (payResultEvent.isVip()) {
                mBinding.tvBuy.setVisibility(View.GONE);
                mBinding.vipRewardLayout.setVisibility(View.GONE);
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            }

            if (mFrom == 53 && !payResultEvent.isVip()) {
                try {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("first_page", "live_page");
                    intent.putExtra("second_page", 0);
                    startActivityFromActivity(this, intent);
                } catch (Exception e) {
                    Logger2.e(e);
                }
                finishActivity();
            }
        });

        // On a cancelled payment, shows a retry dialog at 82% of screen width that neither back
        // nor an outside touch can cancel. Dismiss logs click "1"; confirm re-runs mRetryPay and
        // logs "2". The after-failure VipDiscountEvent is sent every time.
        EventBusManager.getDefault().register(this, "token_user_pay_cancel", () -> {
            PayRetryDialog base = new PayRetryDialog(pageNode);
            base.setAnimStyle(2131951890);
            base.setWidth((int) (ScreenUtils.getScreenWidth() * 0.82));
            base.setIsCancelable(false);
            base.setIsCanceledOnTouchOutside(false);
            base.setTransparent(true);
            base.setDialogDismissListener(dialog -> {
                CardEventTracker.payFailedPopupClickEvent("" + mType, "" + mFrom, "1");
                base.dismissAllowingStateLoss();
            });
            base.setDialogConfirmListener(dialog -> {
                // Retry repeats the purchase that was cancelled (diamonds or VIP).
                if (mRetryPay != null) {
                    mRetryPay.run();
                }
                CardEventTracker.payFailedPopupClickEvent("" + mType, "" + mFrom, "2");
                base.dismissAllowingStateLoss();
            });
            base.showDialog(this, getSupportFragmentManager());
            CardEventTracker.payFailedPopupShowEvent("" + mType, "" + mFrom);
            EventBusManager.getDefault().send(new VipDiscountEvent("AFTER_BIG_SHOP_CHARGE_FAILURE", 0), VipDiscountEvent.class);
        });

        mViewModel.shopShowLiveData.observe(this, isShow -> {
            isCanShow = isShow;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter rises while the page is in the foreground and falls in onPause, keeping the
        // two calls balanced.
        ActionCounter.getInstance().increase();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionCounter.getInstance().decrease();
    }

    @Override
    public void onDestroy() {
        // These decrements balance the increments in initData and run before super.onDestroy.
        ActionCounter.getInstance().pushDecrease();
        ActionCounter.getInstance().vipDiscountDecrease();
        super.onDestroy();
        // Stops both discount flipper animations and drops the tick listener registered under
        // "ShopActivity".
        mBinding.vfDiscount.stopAnim();
        mBinding.vfDiscountLeft.stopAnim();
        DiscountManager.get().unRegisterTickTimer("ShopActivity");
        sendEvent();
    }

    @Override
    public void onNormalDestroy() {
        super.onNormalDestroy();
        // The close event reports whatever products are still in the list at this point.
        CardEventTracker.diamondWindowCloseEvent(mShopProductList, mFrom, mType);
    }

    /**
     * Config value 1000 styles the banner in its first look and calls changeContainer(true). Value
     * 1001 uses the second look while the reward-video count is below its maximum, installs a
     * click handler that plays a ready ad or loads one, and preloads; at or above the maximum it
     * hides the resource hub and collapses the banner. Any other value changes nothing.
     * isShowSmallView decides whether the small or the full views are styled.
     */
    private void setupFyberAdView() {
        int flag = mViewModel.showFyberIcon();

        if (flag == 1000) {
            if (isShowSmallView()) {
                mBinding.fyberLayoutSmall.setBackgroundResource(2131232429);
                mBinding.fyberContainerSmall.setBackgroundResource(2131232428);
                mBinding.fyberResTvBig.setTextColor(Color.parseColor("#6F50FF"));
                mBinding.fyberResTv.setTextColor(Color.parseColor("#6F50FF"));
                mBinding.ivFyberResSmall.setVisibility(View.VISIBLE);
                mBinding.fyberResourceHubSmall.setVisibility(View.GONE);
            } else {
                mBinding.fyberLayout.setBackgroundResource(2131232429);
                mBinding.fyberContainer.setBackgroundResource(2131232428);
                mBinding.fyberResTvLandscape.setTextColor(Color.parseColor("#6F50FF"));
                mBinding.ivFyberRes.setVisibility(View.VISIBLE);
                mBinding.fyberResourceHub.setVisibility(View.GONE);
            }

            changeContainer(true);
        } else if (flag == 1001) {
            if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() < LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
                if (isShowSmallView()) {
                    mBinding.fyberLayoutSmall.setBackgroundResource(2131232431);
                    mBinding.fyberContainerSmall.setBackgroundResource(2131232430);
                    mBinding.fyberResTvBig.setTextColor(Color.parseColor("#00B3FF"));
                    mBinding.fyberResTv.setTextColor(Color.parseColor("#00B3FF"));
                    // Replaces the default click action from initListener. The banner is hidden
                    // before showing or loading, and cacheFyberRV shows it again once an ad is
                    // ready.
                    mBinding.fyberContainerSmall.setOnClickListener(v -> {
                        if (!ClickGuard.isCanClick()) return;
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("from", String.valueOf(4));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_click", obj);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                        changeContainer(false);
                        boolean isCacheReady = RewardAdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
                        if (isCacheReady) {
                            showAds();
                        } else {
                            cacheFyberRV();
                        }
                    });
                } else {
                    mBinding.fyberLayout.setBackgroundResource(2131232431);
                    mBinding.fyberContainer.setBackgroundResource(2131232430);
                    mBinding.fyberResTvLandscape.setTextColor(Color.parseColor("#00B3FF"));
                    // Same handler for the full-size banner.
                    mBinding.fyberContainer.setOnClickListener(v -> {
                        if (!ClickGuard.isCanClick()) return;
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("from", String.valueOf(4));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_click", obj);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                        changeContainer(false);
                        boolean isCacheReady = RewardAdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID");
                        if (isCacheReady) {
                            showAds();
                        } else {
                            cacheFyberRV();
                        }
                    });
                }

                //预加载
                cacheFyberRV();
            } else {
                if (isShowSmallView()) {
                    mBinding.fyberResourceHubSmall.setVisibility(View.GONE);
                } else {
                    mBinding.fyberResourceHub.setVisibility(View.GONE);
                }

                changeContainer(false);
            }
        }
    }

    /**
     * 展示折扣view
     */
    private void setupDiscountView() {
        // When no discount is running or there is no product, the full card and its title are
        // hidden and the method returns, even if hasSetDiscount is already set.
        if (!DiscountManager.get().isStart() || mDiscountProductInfo == null) {
            mBinding.discountLayoutLandscape.setVisibility(View.GONE);
            mBinding.rewardInfoTitleLayout.setVisibility(View.GONE);
            return;
        }

        // The card is filled only once per activity; views already set are left as they are.
        if (hasSetDiscount) return;

        hasSetDiscount = true;

        mBinding.discountLayoutLandscape.setVisibility(View.VISIBLE);
        mBinding.rewardInfoTitleLayout.setVisibility(View.VISIBLE);
        mBinding.tvDiamondRight.setText(String.valueOf(mDiscountProductInfo.getGold()));

        // When isItemShowGpOnly accepts the product and its SKU is known, the store price and the
        // view model's discount price are shown. Otherwise the server price and the original price
        // are rounded half up and prefixed with the currency symbol.
        if (mShopPayViewModel.isItemShowGpOnly(mDiscountProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(mDiscountProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.tvSaleRight.setText(skuDetails.getPrice());
                mBinding.originPriceRight.setText(mShopPayViewModel.getDiscountPrice(skuDetails, mDiscountProductInfo));
            } else {
                mBinding.tvSaleRight.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getPrice()))));
                mBinding.originPriceRight.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getOriginalPrice()))));
            }
        } else {
            mBinding.tvSaleRight.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getPrice()))));
            mBinding.originPriceRight.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getOriginalPrice()))));
        }

        // An animation URL takes priority over a static image: the image view shows a placeholder
        // until the Lottie composition loads, and then the animation view replaces it.
        if (!TextUtils.isEmpty(mDiscountProductInfo.getAnimation())) {
            mBinding.diamondImgRight.setAnimationFromUrl(mDiscountProductInfo.getAnimation());
            mBinding.diamondImgRight.setFailureListener(Logger2::e);
            mBinding.imageLottieRight.setVisibility(View.VISIBLE);
            mBinding.diamondImgRight.addLottieOnCompositionLoadedListener(composition -> {
                mBinding.diamondImgRight.setVisibility(View.VISIBLE);
                mBinding.imageLottieRight.setVisibility(View.GONE);
            });
            mBinding.diamondImgRight.playAnimation();
        } else if (!TextUtils.isEmpty(mDiscountProductInfo.getImage())) {
            mBinding.imageLottieRight.setVisibility(View.VISIBLE);
            mBinding.diamondImgRight.setVisibility(View.GONE);
            Glide.with(this).load(mDiscountProductInfo.getImage())
                    .placeholder(2131231463)
                    .into(mBinding.imageLottieRight);
        }
        mBinding.vfDiscount.startAnim();

        String youPayString = mViewModel.getDiscount(ShopActivity.this, mDiscountProductInfo);

        // A positive maxExtraGold shows the extra-gold badge, puts the discount text in the
        // first-pay label and adds a start drawable to the diamond count. Zero or less shows the
        // text in tvDiscountRight instead.
        int maxExtraGold = mDiscountProductInfo.getMaxExtraGold();

        if (maxExtraGold > 0) {
            mBinding.tvDiscountRight.setVisibility(View.GONE);
            mBinding.tvFistPayBgLandscape.setVisibility(View.VISIBLE);
            mBinding.extraGoldContainer.setVisibility(View.VISIBLE);
            mBinding.tvExtraGoldRight.setVisibility(View.VISIBLE);

            mBinding.tvFistPayBgLandscape.setText(youPayString);
            mBinding.tvExtraGoldRight.setText(String.valueOf(maxExtraGold));
            DeviceUtils.setDrawableStart(mBinding.tvDiamondRight, 2131231461);
        } else {
            mBinding.tvDiscountRight.setVisibility(View.VISIBLE);
            mBinding.tvFistPayBgLandscape.setVisibility(View.GONE);
            mBinding.extraGoldContainer.setVisibility(View.GONE);
            mBinding.tvExtraGoldRight.setVisibility(View.GONE);
            mBinding.tvDiscountRight.setText(youPayString);
        }

        // After layout, wobbles the card about its Y axis through 0, 3.5, 0, -3.5 and 0 degrees
        // over 600 ms. It starts after 500 ms and repeats twice, so it plays three times in total.
        mBinding.discountLayoutLandscape.post(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.discountLayoutLandscape, View.ROTATION_Y, 0f, 3.5f, 0f, -3.5f, 0f);
            animator.setRepeatCount(2);
            animator.setDuration(600);
            animator.setStartDelay(500);
            animator.start();
        });

        // Removing first keeps a single listener under the "ShopActivity" key, which the small and
        // full cards both use.
        DiscountManager.get().unRegisterTickTimer("ShopActivity");
        DiscountManager.get().registerTickTimer("ShopActivity", new DiscountManager.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String discountTime = CountdownFormatter.getCountTimeFromLong(millisUntilFinished);
                mBinding.tvTimeHours.setText(discountTime);
            }

            // When the countdown ends, the discount flag is cleared and the card is hidden, so
            // isShowSmallView returns false for later layout decisions.
            @Override
            public void onFinish() {
                isShowDiscount = false;
                mBinding.discountLayoutLandscape.setVisibility(View.GONE);
                mBinding.rewardInfoTitleLayout.setVisibility(View.GONE);
            }
        });
        // Buys the discount product with isDiscount true and isVip false.
        mBinding.discountLayoutLandscape.setOnClickListener(v -> {
            pay(mDiscountProductInfo, true, false);
        });
        // Scrolls back to the top once the card has been laid out.
        mBinding.nestedScrollView.post(() -> mBinding.nestedScrollView.scrollTo(0, 0));
    }

    /**
     * 展示小折扣view
     */
    private void setupSmallDiscountView() {
        // Unlike setupDiscountView, this variant returns without hiding anything when no discount
        // is running.
        if (!DiscountManager.get().isStart() || mDiscountProductInfo == null) {
            return;
        }

        if (hasSetDiscount) return;

        hasSetDiscount = true;

        mBinding.tvGoldLeft.setText(String.valueOf(mDiscountProductInfo.getGold()));

        // Uses the same price rule as the full card, written to the left-side views.
        if (mShopPayViewModel.isItemShowGpOnly(mDiscountProductInfo)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(mDiscountProductInfo.getProductChannels().get(0));
            if (skuDetails != null) {
                mBinding.tvSaleLeft.setText(skuDetails.getPrice());
                mBinding.originPriceLeft.setText(mShopPayViewModel.getDiscountPrice(skuDetails, mDiscountProductInfo));
            } else {
                mBinding.tvSaleLeft.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getPrice()))));
                mBinding.originPriceLeft.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getOriginalPrice()))));
            }
        } else {
            mBinding.tvSaleLeft.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getPrice()))));
            mBinding.originPriceLeft.setText(String.format("%s%s", mDiscountProductInfo.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(mDiscountProductInfo.getOriginalPrice()))));
        }

        if (!TextUtils.isEmpty(mDiscountProductInfo.getAnimation())) {
            mBinding.diamondImgLeft.setAnimationFromUrl(mDiscountProductInfo.getAnimation());
            mBinding.diamondImgLeft.setFailureListener(Logger2::e);
            mBinding.imageLottieLeft.setVisibility(View.VISIBLE);
            mBinding.diamondImgLeft.addLottieOnCompositionLoadedListener(composition -> {
                mBinding.diamondImgLeft.setVisibility(View.VISIBLE);
                mBinding.imageLottieLeft.setVisibility(View.GONE);
            });
            mBinding.diamondImgLeft.playAnimation();
        } else if (!TextUtils.isEmpty(mDiscountProductInfo.getImage())) {
            mBinding.imageLottieLeft.setVisibility(View.VISIBLE);
            mBinding.diamondImgLeft.setVisibility(View.GONE);
            Glide.with(this).load(mDiscountProductInfo.getImage())
                    .placeholder(2131231463)
                    .into(mBinding.imageLottieLeft);
        }
        mBinding.vfDiscountLeft.startAnim();

        // A positive maxExtraGold shows the first-pay label and the extra-gold count; otherwise
        // both are hidden.
        int maxExtraGold = mDiscountProductInfo.getMaxExtraGold();

        if (maxExtraGold > 0) {
            mBinding.tvFistPay.setVisibility(View.VISIBLE);
            mBinding.tvExtraGold.setVisibility(View.VISIBLE);
            mBinding.tvExtraGold.setText(String.valueOf(maxExtraGold));
            DeviceUtils.setDrawableStart(mBinding.tvGoldLeft, 2131231461);
        } else {
            mBinding.tvFistPay.setVisibility(View.GONE);
            mBinding.tvExtraGold.setVisibility(View.GONE);
        }

        DiscountManager.get().unRegisterTickTimer("ShopActivity");
        DiscountManager.get().registerTickTimer("ShopActivity", new DiscountManager.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                String discountTime = CountdownFormatter.getCountTimeFromLong(millisUntilFinished);
                mBinding.tvTimeHoursDefault.setText(discountTime);
            }

            @Override
            public void onFinish() {
                isShowDiscount = false;
                mBinding.rewardInfoTitleDefault.setVisibility(View.GONE);

                // If the countdown ends while the ad banner is active, the compact layout is
                // undone. The full banner and divider return, the VIP margin goes to 4 dp and the
                // pay container to 12 dp with a VIP card or 4 dp without, and setupFyberAdView
                // restyles the banner now that isShowSmallView is false.
                if (isShowFyberAds) {
                    mBinding.fyberLayout.setVisibility(View.VISIBLE);
                    mBinding.fyberDivider.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.vipRewardLayout.getLayoutParams();
                    vipParams.topMargin = DimenUtils.dp2px(4);
                    mBinding.vipRewardLayout.setLayoutParams(vipParams);

                    LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) mBinding.sixUiContainer.getLayoutParams();
                    payParams.topMargin = DimenUtils.dp2px(isShowVipReward ? 12 : 4);
                    mBinding.sixUiContainer.setLayoutParams(payParams);

                    setupFyberAdView();
                }
            }
        });
        // Clicking the compact card also buys the discount product.
        mBinding.discountLayoutDefault.setOnClickListener(v -> {
            pay(mDiscountProductInfo, true, false);
        });
    }

    /**
     * Does nothing unless AdLoadManager allows loading for source 4. With no ad ready, the banner
     * is hidden during loading; once the ad loads, a show event is sent, the banner is restored
     * and the resource hub replaces the static icon. If an ad is already ready, the same happens
     * at once. Errors and failures leave the banner hidden.
     */
    private void cacheFyberRV() {
        if (AdLoadManager.get().isPrepareLoadAds(4)) {
            if (!RewardAdManager.getInstance().hasReadyRewardAd("YOUR_REWARD_AD_UNIT_ID")) {
                changeContainer(false);
                RewardAdManager.getInstance().cacheRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdCallback() {
                    @Override
                    public void onError() {
                        super.onError();
                    }

                    @Override
                    public void onFailed(boolean prepare) {
                        super.onFailed(prepare);
                    }

                    @Override
                    public void onLoaded() {
                        super.onLoaded();

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("from", String.valueOf(4));
                            EventTracker.getInstance().sendEvent("rv_ad_banner_show", obj);
                        } catch (Exception e) {
                            Logger2.e(EventTracker.TAG, e);
                        }
                        changeContainer(true);
                        if (isShowSmallView()) {
                            mBinding.fyberResourceHubSmall.setVisibility(View.VISIBLE);
                            mBinding.ivFyberResSmall.setVisibility(View.GONE);
                        } else {
                            mBinding.fyberResourceHub.setVisibility(View.VISIBLE);
                            mBinding.ivFyberRes.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("from", String.valueOf(4));
                    EventTracker.getInstance().sendEvent("rv_ad_banner_show", obj);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }
                changeContainer(true);
                if (isShowSmallView()) {
                    mBinding.fyberResourceHubSmall.setVisibility(View.VISIBLE);
                    mBinding.ivFyberResSmall.setVisibility(View.GONE);
                } else {
                    mBinding.fyberResourceHub.setVisibility(View.VISIBLE);
                    mBinding.ivFyberRes.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * VIP users return with isShowFyberAds left false. Value 1000 enables the banner; 1001 enables
     * it only while the stored reward-video count is below the maximum, so 3 of 5 enables it and 5
     * of 5 disables it. Any other value leaves the flag unchanged.
     */
    private void checkShowFyber() {
        if (mViewModel.isVipUser()) return;

        int flag = mViewModel.showFyberIcon();
        if (flag == 1000) {
            isShowFyberAds = true;
        } else if (flag == 1001) {
            if (LocalDataSourceImpl.getInstance().getFyberAdConfigRVCount() >= LocalDataSourceImpl.getInstance().getFyberAdConfigMaxRVCount()) {
                isShowFyberAds = false;
            } else {
                isShowFyberAds = true;
            }
        }
    }

    /**
     * In the compact arrangement, showing the banner hides the full banner and full discount card,
     * shows the compact title row, sets both margins to 12 dp and fills the small card. In the
     * full arrangement, showing it brings back the banner and divider. Hiding collapses the banner
     * and, when compact, restores the full discount card. The flag is set first when showing and
     * cleared last when hiding, so isShowSmallView sees the banner as present in both branches.
     */
    private void changeContainer(boolean isShow) {
        // Returns once the activity is finishing or destroyed, so ad-load callbacks that arrive
        // after the page closes touch no views.
        if (isFinishing() || isDestroyed()) return;
        float defaultMargin = 4f;
        if (isShow) {
            isShowFyberAds = true;
            if (isShowSmallView()) {
                if (mBinding.fyberLayout.getVisibility() == View.VISIBLE) {
                    mBinding.fyberLayout.setVisibility(View.GONE);
                    mBinding.fyberDivider.setVisibility(View.GONE);
                }

                if (mBinding.discountLayoutLandscape.getVisibility() == View.VISIBLE) {
                    mBinding.discountLayoutLandscape.setVisibility(View.GONE);
                    mBinding.rewardInfoTitleLayout.setVisibility(View.GONE);
                }

                mBinding.rewardInfoTitleDefault.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.vipRewardLayout.getLayoutParams();
                vipParams.topMargin = DimenUtils.dp2px(12);
                mBinding.vipRewardLayout.setLayoutParams(vipParams);

                LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) mBinding.sixUiContainer.getLayoutParams();
                payParams.topMargin = DimenUtils.dp2px(12);
                mBinding.sixUiContainer.setLayoutParams(payParams);

                setupSmallDiscountView();
            } else {
                mBinding.fyberLayout.setVisibility(View.VISIBLE);
                mBinding.fyberDivider.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) mBinding.sixUiContainer.getLayoutParams();
                payParams.topMargin = DimenUtils.dp2px(isShowVipReward ? 12 : defaultMargin);
                mBinding.sixUiContainer.setLayoutParams(payParams);
            }
        } else {
            mBinding.fyberLayout.setVisibility(View.GONE);
            mBinding.fyberDivider.setVisibility(View.GONE);

            if (isShowSmallView()) {
                mBinding.discountLayoutLandscape.setVisibility(View.VISIBLE);
                mBinding.rewardInfoTitleLayout.setVisibility(View.VISIBLE);

                mBinding.rewardInfoTitleDefault.setVisibility(View.GONE);

                LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.vipRewardLayout.getLayoutParams();
                vipParams.topMargin = DimenUtils.dp2px(defaultMargin);
                mBinding.vipRewardLayout.setLayoutParams(vipParams);

                setupDiscountView();
            }

            LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) mBinding.sixUiContainer.getLayoutParams();
            payParams.topMargin = DimenUtils.dp2px(isShowVipReward ? 12 : defaultMargin);
            mBinding.sixUiContainer.setLayoutParams(payParams);

            isShowFyberAds = false;
        }
    }

    /**
     * Rebuilds the discount and banner area after the discount data changes. Compact mode hides
     * the full banner and card, sets the VIP margin to 12 dp and fills the small card. Otherwise
     * the compact title is hidden, the VIP margin is 4 dp and the full card is filled.
     * setupFyberAdView then styles the banner.
     */
    private void updateFyberAndDiscountView() {
        if (isShowSmallView()) {
            mBinding.fyberDivider.setVisibility(View.GONE);
            mBinding.fyberLayout.setVisibility(View.GONE);
            mBinding.rewardInfoTitleLayout.setVisibility(View.GONE);
            mBinding.discountLayoutLandscape.setVisibility(View.GONE);

            mBinding.rewardInfoTitleDefault.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.vipRewardLayout.getLayoutParams();
            vipParams.topMargin = DimenUtils.dp2px(12);
            mBinding.vipRewardLayout.setLayoutParams(vipParams);

            setupSmallDiscountView();
        } else {
            mBinding.rewardInfoTitleDefault.setVisibility(View.GONE);

            LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) mBinding.vipRewardLayout.getLayoutParams();
            vipParams.topMargin = DimenUtils.dp2px(4);
            mBinding.vipRewardLayout.setLayoutParams(vipParams);

            setupDiscountView();
        }

        setupFyberAdView();
    }

    /**
     * The compact layout is used only when the discount, the ad banner and the VIP card all need
     * space; if any one is off, the full versions are used.
     */
    private boolean isShowSmallView() {
        return isShowDiscount && isShowFyberAds && isShowVipReward;
    }

    /**
     * Both sources set the discount product and recompute isShowDiscount before the area is
     * rebuilt; a product whose timer has stopped still gives false.
     */
    private void observeDiscountData() {
        mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuDetailsList -> {
            mDiscountProductInfo = mShopPayViewModel.getShopProductInfo();
            isShowDiscount = DiscountManager.get().isStart() && mDiscountProductInfo != null;
            updateFyberAndDiscountView();
        });

        mShopPayViewModel.mDiscountProductData.observe(this, response -> {
            mDiscountProductInfo = response;
            isShowDiscount = DiscountManager.get().isStart() && mDiscountProductInfo != null;
            updateFyberAndDiscountView();
        });
    }

    /**
     * The retry action is stored first, so a cancel repeats this exact product with the same
     * flags, even if isGooglePlayAvailable rejects it and nothing starts. One channel buys
     * directly and logs click type "0"; several channels open PayDialog, at most one at a time,
     * and log "1". A VIP purchase reports entry source 13 in place of mFrom.
     */
    private void pay(ShopProductInfo response, boolean isDiscount, boolean isVip) {
        mRetryPay = () -> pay(response, isDiscount, isVip);
        if (mShopPayViewModel.isGooglePlayAvailable(this, response)) {
            String clickType;
            if (response.getProductChannels().size() == 1) {
                mShopPayViewModel.pay(this, response.getProductChannels().get(0), isDiscount, isVip ? 13 : mFrom, mType, "-1", pageNode, notifyId);
                clickType = "0";
            } else {
                if (!isShowPayDialog) {
                    BaseBottomDialogFragment payDialog = PayDialog.create(response, isDiscount, isVip ? 13 : mFrom, mType, 0, response.getIsHot(), "-1", pageNode, isVip, notifyId);
                    payDialog.setOnDisMissListener(dialog -> isShowPayDialog = false);
                    payDialog.show(this.getSupportFragmentManager());
                    isShowPayDialog = true;
                }
                clickType = "1";
            }
            CardEventTracker.diamondItemClickEvent(mType, String.valueOf(response.getPackageId()), isVip ? 13 : mFrom, "-1", clickType);
        }
    }

    private void setupVipView(ShopProductInfo response, String storeConfiguration) {
        // VIP users, and products with no presented gold, hide the card and clear isShowVipReward.
        if (mViewModel.isVipUser() || response.getPresentedGoldNum() <= 0) {
            mBinding.vipRewardLayout.setVisibility(View.GONE);
            mBinding.tvBuy.setVisibility(View.GONE);
            isShowVipReward = false;
            return;
        }

        mBinding.vipRewardLayout.setVisibility(View.VISIBLE);
        mBinding.tvBuy.setVisibility(View.VISIBLE);

        // Total gold is the presented amount plus the daily reward for every day of the term after
        // the first, counting 7 days per week or otherwise 30. For example, a week with presented
        // 100, daily 10 and subTime 1 gives 100 + 10 × 6 = 160, and a month with the same numbers
        // gives 100 + 10 × 29 = 390.
        int totalGold;
        if (response.getSubUnit().equals("week")) {
            totalGold = response.getPresentedGoldNum() + response.getEdRewardGoldNum() * (7 * response.getSubTime() - 1);
        } else {
            totalGold = response.getPresentedGoldNum() + response.getEdRewardGoldNum() * (30 * response.getSubTime() - 1);
        }

        mBinding.tvDiamond.setText(String.valueOf(totalGold));

        // A config value of "0" shows a per-day average; any other value shows the full price per
        // term.
        boolean showAveragePrice = "0".equals(mViewModel.getUserConfig().getVipStoreDisplayed());

        if (mShopPayViewModel.isItemShowGpOnly(response)) {
            SkuDetails skuDetails = mShopPayViewModel.getItemProductSku(response.getProductChannels().get(0));
            if (skuDetails != null) {
                // The SKU price in micros overwrites the product's price, so 4990000 becomes 4.99,
                // and the labels and both events below use the store price.
                response.setPrice((double) skuDetails.getPriceAmountMicros() / (double) 1000000);
                if (showAveragePrice) {
                    if (response.getSubUnit().equals("week")) {
                        mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", mShopPayViewModel.getGpCurrency(skuDetails), getAverageWeekDyaPrice(response))));
                    } else {
                        mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", mShopPayViewModel.getGpCurrency(skuDetails), getAverageMonthPrice(response))));
                    }
                } else {
                    if (response.getSubUnit().equals("week")) {
                        // Full-price label for weekly plans: subTime 1 gives "4.99 / " plus the
                        // single-week string, and subTime 2 gives "4.99 / 2" plus the plural
                        // string, each after the store currency.
                        String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131887750) : response.getPrice() + " / " + getString(2131887749);
                        mBinding.tvPrice.setText(String.format("%s%s", mShopPayViewModel.getGpCurrency(skuDetails), price));
                    } else {
                        String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131886879) : response.getPrice() + " / " + getString(2131886405);
                        mBinding.tvPrice.setText(String.format("%s%s", mShopPayViewModel.getGpCurrency(skuDetails), price));
                    }
                }
            } else {
                // Without an SKU, the same labels are built from the server price and the currency
                // symbol.
                if (showAveragePrice) {
                    if (response.getSubUnit().equals("week")) {
                        mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", response.getCurrencySymbol(), getAverageWeekDyaPrice(response))));
                    } else {
                        mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", response.getCurrencySymbol(), getAverageMonthPrice(response))));
                    }
                } else {
                    if (response.getSubUnit().equals("week")) {
                        String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131887750) : response.getPrice() + " / " + getString(2131887749);
                        mBinding.tvPrice.setText(String.format("%s%s", response.getCurrencySymbol(), price));
                    } else {
                        String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131886879) : response.getPrice() + " / " + getString(2131886405);
                        mBinding.tvPrice.setText(String.format("%s%s", response.getCurrencySymbol(), price));
                    }
                }
            }
        } else {
            if (showAveragePrice) {
                if (response.getSubUnit().equals("week")) {
                    mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", response.getCurrencySymbol(), getAverageWeekDyaPrice(response))));
                } else {
                    mBinding.tvPrice.setText(String.format(getResources().getString(2131887718), String.format("%s%s", response.getCurrencySymbol(), getAverageMonthPrice(response))));
                }
            } else {
                if (response.getSubUnit().equals("week")) {
                    String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131887750) : response.getPrice() + " / " + getString(2131887749);
                    mBinding.tvPrice.setText(String.format("%s%s", response.getCurrencySymbol(), price));
                } else {
                    String price = response.getSubTime() > 1 ? response.getPrice() + " / " + response.getSubTime() + getString(2131886879) : response.getPrice() + " / " + getString(2131886405);
                    mBinding.tvPrice.setText(String.format("%s%s", response.getCurrencySymbol(), price));
                }
            }
        }

        // Store configuration "1", "2" or "3" shows the circle tag with its matching text; any
        // other value leaves the tag as the layout set it.
        if ("1".equals(storeConfiguration)) {
            mBinding.vipCircleTv.setVisibility(View.VISIBLE);
            mBinding.textLottieRight.setText(getString(2131887736));
        } else if ("2".equals(storeConfiguration)) {
            mBinding.vipCircleTv.setVisibility(View.VISIBLE);
            mBinding.textLottieRight.setText(getString(2131887737));
        } else if ("3".equals(storeConfiguration)) {
            mBinding.vipCircleTv.setVisibility(View.VISIBLE);
            mBinding.textLottieRight.setText(getString(2131887738));
        }

        final String edRewardGoldNumText = String.valueOf(response.getEdRewardGoldNum());
        final String prGoldNumText = String.valueOf(response.getPresentedGoldNum());

        // Both numbers in the tip are coloured. Each span starts at the first occurrence of that
        // number's text, and a number that is not found (index -1) is skipped, so setSpan never
        // gets a negative range.
        String red_tip = String.format(getString(2131886565), prGoldNumText, edRewardGoldNumText);

        int prGoldStart = red_tip.indexOf(prGoldNumText);
        int prGoldInterval = prGoldNumText.length();
        int prGoldNumEnd = prGoldStart + prGoldInterval;
        int edRewardGoldStart = red_tip.indexOf(edRewardGoldNumText);
        int edRewardGoldInterval = edRewardGoldNumText.length();
        int edRewardGoldNumEnd = edRewardGoldStart + edRewardGoldInterval;

        SpannableString spanString = new SpannableString(red_tip);

        if (prGoldStart >= 0) {
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(2131099771)), prGoldStart, prGoldNumEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (edRewardGoldStart >= 0) {
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(2131099771)), edRewardGoldStart, edRewardGoldNumEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        mBinding.tvTips.setText(spanString);

        // Buys the VIP product with isVip true, then logs the click, flagging 1 when there is an
        // original price above zero.
        mBinding.tvBuy.setOnClickListener(v -> {
            pay(response, false, true);
            CardEventTracker.vipItemClickEvent(response.getPackageId(), response.getSubTime(), mFrom, response.getOriginalPrice() > 0 ? 1 : 0, response.getOriginalPrice(), response.getPrice());
        });

        // The VIP card is present, so the pay container gets the 12 dp gap.
        LinearLayout.LayoutParams payParams = (LinearLayout.LayoutParams) mBinding.sixUiContainer.getLayoutParams();
        payParams.topMargin = DimenUtils.dp2px(12);
        mBinding.sixUiContainer.setLayoutParams(payParams);
        CardEventTracker.showVipPageEvent(13, -1, 0, response.getOriginalPrice(), response.getPrice());
    }

    /**
     * Per-day price of a weekly plan, computed as price / subTime / 7 in float and formatted to
     * two decimals with the default locale; 14.0 over 2 weeks gives 1.00.
     */
    private String getAverageWeekDyaPrice(ShopProductInfo response) {
        double price = response.getPrice();
        int subTime = response.getSubTime();
        float averagePrice = (float) price / subTime / 7.0F;
        return String.format("%.2f", averagePrice);
    }

    /**
     * Same calculation for monthly plans with 30 days per month; 9.99 over 1 month gives 0.33.
     */
    private String getAverageMonthPrice(ShopProductInfo response) {
        double price = response.getPrice();
        int subTime = response.getSubTime();
        float averagePrice = (float) price / subTime / 30.0F;
        return String.format("%.2f", averagePrice);
    }

    /**
     * Status 0 shows progress 0/1 with a button that only shows a toast. Status 1 shows 1/1 with a
     * button that posts the claim and logs the click. Any other status leaves the banner as it
     * was.
     */
    private void updateRewardUi(int status) {
        if (status == 0) {
            mBinding.tvRewardInfoTitle.setText(getString(2131887426, " 0/1"));
            mBinding.tvPayReward.setText(2131887427);
            mBinding.tvPayReward.setBackgroundResource(2131232463);
            mBinding.tvPayReward.setTextColor(getResources().getColor(2131100195));
            mBinding.tvPayReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort(getString(2131887424));
                }
            });
        } else if (status == 1) {
            mBinding.tvRewardInfoTitle.setText(getString(2131887426, " 1/1"));
            mBinding.tvPayReward.setText(2131887400);
            mBinding.tvPayReward.setBackgroundResource(2131232465);
            mBinding.tvPayReward.setTextColor(getResources().getColor(2131099855));
            mBinding.tvPayReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewModel.requestPostFirstDiscount();
                    CardEventTracker.diamondFirstBannerClickEvent(mType, mFrom);
                }
            });
        }
    }

    /**
     * Plays a loaded reward ad. onShow and onClosed raise and lower ActionCounter's ad count as a
     * pair. On close, a completion event is logged, FyberAdEvent(4) is posted and the next ad is
     * preloaded; a failure only shows a toast.
     */
    private void showAds() {
        RewardAdManager.getInstance().showRewardAd("YOUR_REWARD_AD_UNIT_ID", new RewardAdCallback() {

            @Override
            public void onClosed() {
                super.onClosed();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("from", String.valueOf(4));
                    EventTracker.getInstance().sendEvent("rv_ad_video_play_camplete", obj);
                } catch (Exception e) {
                    Logger2.e(EventTracker.TAG, e);
                }

                //关闭广告减计数
                ActionCounter.getInstance().rewardAdDecrease();
                EventBusManager.getDefault().send(new FyberAdEvent(4), FyberAdEvent.class);
                cacheFyberRV();
            }

            @Override
            public void onShow() {
                super.onShow();
                //展示广告加计数
                ActionCounter.getInstance().rewardAdIncrease();
            }

            @Override
            public void onFailed(boolean hasNoSchedule) {
                super.onFailed(hasNoSchedule);
                ToastUtils.showShort(VideoChatApp.get(), 2131887466);
            }
        }, false);
    }

    /**
     * Only entry sources 66 and 67 report a stay length: the server time elapsed since initView,
     * with action "3", each under its own event name.
     */
    private void sendEvent() {
        if (mFrom == 66) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("action", "3");
                obj.put("duration", ServerTimeManager.get().getRealTime() - duration);
                EventTracker.getInstance().sendEvent("greedynumber_click", obj);
            } catch (Exception e) {
                Logger2.e(e);
            }
        } else if (mFrom == 67) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("action", "3");
                obj.put("duration", ServerTimeManager.get().getRealTime() - duration);
                EventTracker.getInstance().sendEvent("greedydice_click", obj);
            } catch (Exception e) {
                Logger2.e(e);
            }
        }
    }
}
