/*
 * Runs a coin shop page with a product list, a timed discount banner, the user's balance and, when
 * the shop view model allows it, a VIP reward row. Lists from getDiamondProductList pass through
 * updateVipItem, which builds a copy in a background task, may insert the VIP row, and then
 * refills mShopProductList. That observable list pushes each change to the adapter through the
 * callback added in initView. Taps on rows and on the discount banner all go through pay, which
 * pays a one-channel product at once or opens PayDialog when there are several channels. The
 * arguments read in initParam and the resume flag feed both the payment calls and the tracking
 * events.
 */
package com.talrilor.live.module.shop.fragment.style1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.databinding.FragmentShopBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.pay.PayDialog;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.shop.ShopViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCounter;
import unnamed.CardEventTracker;
import unnamed.CountdownFormatter;
import unnamed.DeviceUtils;
import unnamed.DimenUtils;
import unnamed.DiscountManager;
import unnamed.EventBusManager;
import unnamed.ListCallbacks;
import unnamed.Logger2;
import unnamed.PriceFormatUtils;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

public class ShopStyle1Fragment
    extends CommonMvvmFragment<FragmentShopBinding, ShopViewModel> {

  //充值商品列表
  private ObservableArrayList<ShopProductInfo> mShopProductList = new ObservableArrayList<>();
  /**
   * Taken from the application's view model provider and handed to the adapter; it is assigned in
   * both initView and initViewObservable.
   */
  private ShopPayViewModel mShopPayViewModel;
  /**
   * True between onResume and onPause. Some checks test this flag together with
   * Fragment.isVisible().
   */
  private boolean isVisible;
  /**
   * True while a discount is running; show events report it as 1 or 0.
   */
  private boolean isShowDiscount;
  private BackClickListener mShopListener;
  /**
   * Read from the bundle_data argument; the diamond exposure event in the list observer fires only
   * when it is true.
   */
  private boolean isFromDialog;
  /**
   * Stops a second PayDialog from opening; the dialog's dismiss listener sets it back to false.
   */
  private boolean isShowPayDialog;
  /**
   * Entry source from the data argument or setFrom; it goes to the pay calls and to the tracking
   * events.
   */
  private int mFrom = 0;
  private PaddingListener mOnGlobalLayoutListener;
  /**
   * The last list from getDiamondProductList, kept so a VIP status change can rebuild the rows; it
   * is null until the first delivery.
   */
  private List<ShopProductInfo> mShopProductInfos;
  /**
   * Set inside updateVipItem's background step and read by showVipPageEvent.
   */
  private ShopProductInfo mVipProductInfo;
  /** Where the VIP row sits, -1 without one. */
  private int mVipPosition = -1;
  private String notifyId;

  /**
   * Sets no arguments, so initParam leaves mFrom at 0, isFromDialog false and notifyId null.
   */
  public static ShopStyle1Fragment create(String pageNode) {
    return new ShopStyle1Fragment(pageNode);
  }

  public ShopStyle1Fragment(String pageNode) {
    super(pageNode);
  }

  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  public void initParam() {
    super.initParam();
    Bundle bundle = getArguments();
    if (bundle != null) {
      mFrom = bundle.getInt("data", 0);
      isFromDialog = bundle.getBoolean("bundle_data", false);
      notifyId = bundle.getString("id");
    }
  }

  @Override
  public void initView() {
    super.initView();
    // The adapter takes the pay view model, so it is fetched before it.
    mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
    BaseBindAdapter<ShopProductInfo> mAdapter =
        new ShopStyle1Adapter(getContext(), mShopPayViewModel, mViewModel, mShopProductList);
    // A VIP row pays for the view model's current VIP reward, not for the tapped item. Both
    // branches pay only when there is at least one channel, because pay reads channel 0.
    mAdapter.setItemClickListener((item, i) -> {
      if (item.getIsVip()) {
        ShopProductInfo vipReward = mViewModel.getVipReward();
        if (vipReward != null && vipReward.getProductChannels() != null
            && vipReward.getProductChannels().size() > 0) {
          pay(vipReward, false, true);

          // The fourth argument is 1 when the original price is above 0.0, otherwise 0.
          CardEventTracker.vipItemClickEvent(vipReward.getPackageId(),
              vipReward.getSubTime(),
              mFrom,
              vipReward.getOriginalPrice() > 0.0d ? 1 : 0,
              vipReward.getOriginalPrice(),
              vipReward.getPrice());
        }
      } else {
        if (item.getProductChannels() != null && item.getProductChannels().size() > 0) {
          pay(item, false, false);
        }
      }
    });
    // Every later edit to mShopProductList reaches the adapter through this callback, so the rest
    // of the code only edits the list.
    mShopProductList.addOnListChangedCallback(ListCallbacks.getListChangedCallback(mAdapter));
    ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) mBinding.s.getLayoutParams();
    // The margins are 12 dp at the sides and bottom and 2 dp at the top.
    l.setMargins(DimenUtils.dp2px(12), DimenUtils.dp2px(2),
        DimenUtils.dp2px(12), DimenUtils.dp2px(12));
    mBinding.s.setLayoutParams(l);
    mBinding.s.setLayoutManager(new LinearLayoutManager(getContext()));
    mBinding.s.setItemAnimator(null);
    mBinding.s.setAdapter(mAdapter);
    // Measures z once and reports its height plus 6 dp. For example, a height of 120 px at a
    // density where 6 dp is 18 px reports 138. The listener removes itself first, so later layouts
    // report nothing, and if no PaddingListener is set yet the value is lost.
    mBinding.z.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mBinding.z.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (mOnGlobalLayoutListener != null) {
          mOnGlobalLayoutListener.returnPadding(
              mBinding.z.getHeight() + DimenUtils.dp2px(6));
        }
      }
    });
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    mShopPayViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
    // When SKU details and purchases arrive, the stored discount product is drawn again so its
    // prices can use store data.
    mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuDetails -> {
      ShopProductInfo info = mShopPayViewModel.getShopProductInfo();
      if (info != null) {
        setupDiscountView(info);
      }
    });
    //获取商品列表
    mShopPayViewModel.getSkuProductsAndPurchasesList().observe(this, skuDetails ->
        mShopPayViewModel.getShopList(0));
    // Loading swaps in placeholder rows from getLoadingData. When loading ends, y returns to
    // content, and the placeholders stay until a real list refills the rows.
    mShopPayViewModel.getCommonUC().getShowLoadingViewEvent()
        .observe(this, needShow -> {
          Logger2.i("getShowLoadingViewEvent " + needShow);
          if (needShow) {
            mShopProductList.clear();
            mShopProductList.addAll(mViewModel.getLoadingData());
          } else {
            mBinding.y.showContent();
          }
        });
    // For this event and the no-data event, true shows y's retry or empty state and false returns
    // it to content.
    mShopPayViewModel.getCommonUC().getShowNetWorkErrViewEvent().observe(this, needShow -> {
      Logger2.i("getShowNetWorkErrViewEvent " + needShow);
      if (needShow) {
        mBinding.y.showRetry();
      } else {
        mBinding.y.showContent();
      }
    });
    mShopPayViewModel.getCommonUC().getShowNoDataViewEvent().observe(this, needShow -> {
      Logger2.i("getShowNoDataViewEvent " + needShow);
      if (needShow) {
        mBinding.y.showEmpty();
      } else {
        mBinding.y.showContent();
      }
    });
    // The exposure event reads mShopProductList as it stands when the list arrives, because
    // updateVipItem refills it later, in its task's onSuccess.
    mShopPayViewModel.getDiamondProductList().observe(this, shopProductInfos -> {
      this.mShopProductInfos = shopProductInfos;
      updateVipItem(shopProductInfos);

      //上报曝光
      if (isFromDialog && isVisible) {
        CardEventTracker.diamondShowEvent(mShopProductList,
            isShowDiscount ? 1 : 0,
            String.valueOf(mFrom),
            2);
      }
    });
    //折扣
    mShopPayViewModel.mDiscountProductData.observe(this,
        this::setupDiscountView);
    //余额
    mViewModel.getUserAsset().observe(this,
        balance -> mBinding.A.setText(String.valueOf(balance)));

    // Rebuilds the rows from the last diamond list only when the status is non-null and the VIP
    // reward is still meant to show.
    mViewModel.getVipLiveData().observe(this, vipStatusResponse -> {
      if (vipStatusResponse != null && mViewModel.isShowVipReward()) {
        updateVipItem(mShopProductInfos);
      }
    });

    // Only a VIP result acts, and only while the fragment is visible and the stored position is
    // inside the list. Resetting the position to -1 means a repeated event removes nothing.
    EventBusManager.getDefault()
        .register(this,
            PayResultEvent.class,
            PayResultEvent.class,
            payResultEvent -> {
              if (payResultEvent.isVip()) {
                if (isVisible() && mVipPosition >= 0 && mVipPosition < mShopProductList.size()) {
                  mShopProductList.remove(mVipPosition);
                  mVipPosition = -1;
                }
              }
            });
  }

  /**
   * A null list leaves the rows as they are. The background step works on a copy and adds the
   * reward only when both of its gold counts are above 0. The reward goes in at index 2 when the
   * copy has more than two rows, otherwise at the end. For example, 5 products put it at 2 for 6
   * rows, 2 products put it at 2 for 3 rows, and 0 products put it at 0.
   */
  private void updateVipItem(List<ShopProductInfo> data) {
    if (data == null) {
      return;
    }
    ThreadUtils.execute(new SimpleAsyncTask<List<ShopProductInfo>>() {
      // This position is local to the task and copied to mVipPosition only in onSuccess, so the
      // field matches the rows that were actually published.
      private int vipPosition = -1;

      @Override
      public List<ShopProductInfo> doInBackground() {
        List<ShopProductInfo> list = new ArrayList<>(data);
        if (mViewModel.isShowVipReward()) {
          mVipProductInfo = mShopPayViewModel.getVipReward();
          if (mVipProductInfo != null &&
              mVipProductInfo.getPresentedGoldNum() > 0 &&
              mVipProductInfo.getEdRewardGoldNum() > 0) {
            // This flag sends taps on the row to the VIP branch of the click listener.
            mVipProductInfo.setIsVip(true);
            if (list.size() > 2) {
              list.add(2, mVipProductInfo);
              // vipPosition records where the VIP row sits, so a VIP pay result can remove that
              // row.
              vipPosition = 2;
            } else {
              list.add(mVipProductInfo);
              vipPosition = list.size() - 1;
            }
          }
        }
        return list;
      }

      @Override
      public void onSuccess(List<ShopProductInfo> result) {
        // The clear step and the add step each notify the callback, so the adapter drops the old
        // rows before the new ones arrive.
        mShopProductList.clear();
        mShopProductList.addAll(result);
        mVipPosition = vipPosition;
      }
    });
  }

  @Override
  public void initListener() {
    super.initListener();
    // A back tap does nothing if no BackClickListener has been set.
    mBinding.n.setOnClickListener(v -> {
      if (mShopListener != null) {
        mShopListener.backClick();
      }
    });
  }

  @Override
  public int initContentView() {
    return R.layout.fragment_shop;
  }

  @Override
  public int initVariableId() {
    return 4;
  }

  @Override
  public Class<ShopViewModel> onBindViewModel() {
    return ShopViewModel.class;
  }

  @Override
  public ViewModelProvider.Factory onBindViewModelFactory() {
    return AppViewModelFactory.getInstance(mActivity.getApplication());
  }

  @Override
  public void onDestroy() {
    // Removes the tick listener that setupDiscountView registered under this same key. The binding
    // check keeps stopAnim from running on a null binding.
    DiscountManager.get().unRegisterTickTimer("ShopFragment");
    super.onDestroy();
    if (mBinding != null) {
      mBinding.u.stopAnim();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clearing the flag makes discount ticks return early while the page is paused; it pairs with
    // the increase in onResume.
    isVisible = false;
    ActionCounter.getInstance().decrease();
  }

  @Override
  public void onResume() {
    super.onResume();
    isVisible = true;
    ActionCounter.getInstance().increase();
  }

  /**
   * A discount shows only when DiscountManager reports it has started and the product is non-null.
   * Otherwise w is hidden and the flag is cleared. Each call registers its listener under the
   * fixed ShopFragment key.
   */
  private void setupDiscountView(ShopProductInfo shopProductInfo) {
    final boolean hasDiscount =
        DiscountManager.get().isStart() && shopProductInfo != null;
    if (hasDiscount) {
      isShowDiscount = true;
      initDiscountView(shopProductInfo);
      DiscountManager.get().registerTickTimer("ShopFragment", new DiscountManager.TickListener() {
        @Override
        public void onTick(long time) {
          // The countdown text in f is written only while both the resume flag and
          // Fragment.isVisible() hold.
          if (!isVisible || !isVisible()) {
            return;
          }
          String countTimeStr = CountdownFormatter.getCountTimeFromLong(time);
          mBinding.f.setText(countTimeStr);
        }

        @Override
        public void onFinish() {
          // The flag is cleared even when the fragment is hidden; w is hidden only when the
          // fragment is visible.
          isShowDiscount = false;
          if (isVisible()) {
            mBinding.w.setVisibility(View.GONE);
          }
        }
      });
      // A tap on w pays for this product with isDiscount set to true.
      mBinding.w.setOnClickListener(v -> {
        pay(shopProductInfo, true, false);
      });
    } else {
      isShowDiscount = false;
      mBinding.w.setVisibility(View.GONE);
    }
  }

  /**
   * Store prices are used only for a Google Play-only item whose first channel's SKU is known: x
   * gets the SKU price and q the view model's discount price. In every other case x shows the
   * currency symbol with the rounded getPrice, and q the symbol with the rounded getOriginalPrice.
   */
  private void initDiscountView(ShopProductInfo discountInfo) {
    mBinding.w.setVisibility(View.VISIBLE);

    if (mShopPayViewModel.isItemShowGpOnly(discountInfo)) {
      SkuDetails discountSku =
          mShopPayViewModel.getItemProductSku(discountInfo.getProductChannels().get(0));
      if (discountSku != null) {
        mBinding.x.setText(discountSku.getPrice());
        mBinding.q.setText(mShopPayViewModel
            .getDiscountPrice(discountSku, discountInfo));
      } else {
        // 查询失败用 原价补位
        mBinding.x.setText(String.format("%s%s", discountInfo.getCurrencySymbol(),
            PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(discountInfo.getPrice()))));
        mBinding.q.setText(
            String.format("%s%s", discountInfo.getCurrencySymbol()
                , PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(discountInfo.getOriginalPrice()))));
      }
    } else {
      mBinding.x.setText(String.format("%s%s", discountInfo.getCurrencySymbol(),
          PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(discountInfo.getPrice()))));
      mBinding.q.setText(
          String.format("%s%s", discountInfo.getCurrencySymbol()
              , PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(discountInfo.getOriginalPrice()))));
    }

    // An animation URL wins over an image. o shows until the Lottie composition loads and d
    // replaces it; load failures are only logged.
    if (!TextUtils.isEmpty(discountInfo.getAnimation())) {
      mBinding.d.setAnimationFromUrl(discountInfo.getAnimation());
      mBinding.d.setFailureListener(throwable -> {
        Logger2.e(throwable);
      });
      mBinding.o.setVisibility(View.VISIBLE);
      mBinding.d
          .addLottieOnCompositionLoadedListener(composition -> {
            mBinding.d.setVisibility(View.VISIBLE);
            mBinding.o.setVisibility(View.INVISIBLE);
          });
      mBinding.d.playAnimation();
    } else if (!TextUtils.isEmpty(discountInfo.getImage())) {
      mBinding.o.setVisibility(View.VISIBLE);
      mBinding.d.setVisibility(View.INVISIBLE);
      Glide.with(this)
          .load(discountInfo.getImage())
          .placeholder(R.drawable.comm_default_icon_small)
          .into(mBinding.o);
    }
    //金币
    mBinding.u.startAnim();
    mBinding.v.setText(String.valueOf(discountInfo.getGold()));
    //折扣
    String discount = mViewModel.getDiscount(getContext(), discountInfo);
    //赠送
    int maxExtraGold = discountInfo.getMaxExtraGold();
    // With extra gold above 0, the discount text moves to l, c shows the extra amount and v gets
    // the VIP icon. With 0 or less, only k shows the discount.
    if (maxExtraGold > 0) {
      mBinding.k.setVisibility(View.GONE);
      mBinding.l.setVisibility(View.VISIBLE);
      mBinding.c.setVisibility(View.VISIBLE);
      mBinding.b.setVisibility(View.VISIBLE);
      mBinding.l.setText(discount);
      mBinding.c.setText(String.valueOf(maxExtraGold));
      DeviceUtils
          .setDrawableStart(mBinding.v, R.drawable.shop_vip_dim_icon);
    } else {
      mBinding.k.setVisibility(View.VISIBLE);
      mBinding.l.setVisibility(View.GONE);
      mBinding.c.setVisibility(View.GONE);
      mBinding.b.setVisibility(View.GONE);
      mBinding.k.setText(discount);
    }
  }

  /**
   * Does nothing unless Google Play is usable for the product, and it expects a non-null channel
   * list. One channel pays at once with entry type 0. Several channels open PayDialog with entry
   * type 1. The click event is sent even when an open dialog kept a new one from showing.
   */
  private void pay(ShopProductInfo info, boolean isDiscount, boolean isVip) {
    if (mShopPayViewModel.isGooglePlayAvailable(getContext(), info)) {
      String entryType = "0";
      if (info.getProductChannels().size() == 1) {
        mShopPayViewModel.pay(getActivity(),
            info.getProductChannels().get(0),
            isDiscount,
            mFrom,
            2,
            "-1",
            pageNode,
            notifyId);
      } else {
        entryType = "1";
        if (!isShowPayDialog) {
          BaseBottomDialogFragment fragment = PayDialog
              .create(info,
                  isDiscount,
                  mFrom,
                  2,
                  0,
                  info.getIsHot(),
                  "-1",
                  pageNode, isVip, notifyId);
          // The dismiss listener is set before show, so closing the dialog always frees the guard.
          fragment.setOnDisMissListener((dialog) -> isShowPayDialog = false);
          fragment.show(getFragmentManager());
          isShowPayDialog = true;
        }
      }
      CardEventTracker.diamondItemClickEvent(2, String.valueOf(info.getPackageId()), mFrom, "-1", entryType);
    }
  }

  /**
   * Besides changing the source, it sends a show event with the new value whatever the resume
   * state is.
   */
  public void setFrom(int from) {
    this.mFrom = from;
    CardEventTracker.diamondShowEvent(mShopProductList,
        isShowDiscount ? 1 : 0,
        String.valueOf(mFrom),
        2);
  }

  public void setShopListener(BackClickListener listener) {
    mShopListener = listener;
  }

  public void setOnGlobalLayoutListener(
      PaddingListener listener) {
    mOnGlobalLayoutListener = listener;
  }

  /**
   * No id argument is written, so notifyId stays null.
   */
  public static ShopStyle1Fragment create(int from, boolean fromDialog, String pageNode) {
    ShopStyle1Fragment fragment = new ShopStyle1Fragment(pageNode);
    Bundle bundle = new Bundle();
    bundle.putInt("data", from);
    bundle.putBoolean("bundle_data", fromDialog);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Reports the window closing with the rows that are in the list right now.
   */
  public void hideFragment() {
    CardEventTracker.diamondWindowCloseEvent(mShopProductList,
        mFrom,
        2);
  }

  /**
   * Sends nothing until updateVipItem has picked up a VIP reward.
   */
  public void showVipPageEvent() {
    if (mVipProductInfo != null) {
      CardEventTracker.showVipPageEvent(
          mFrom,
          -1,
          mVipProductInfo.getOriginalPrice() > 0.0d ? 1 : 0,
          mVipProductInfo.getOriginalPrice(),
          mVipProductInfo.getPrice()
      );
    }
  }

  /**
   * Always marks the fragment as opened from a dialog and stores the notify id that pay passes on.
   */
  public static ShopStyle1Fragment create(int from, String pageNode, String shopNotifyId) {
    ShopStyle1Fragment fragment = new ShopStyle1Fragment(pageNode);
    Bundle bundle = new Bundle();
    bundle.putInt("data", from);
    bundle.putBoolean("bundle_data", true);
    bundle.putString("id", shopNotifyId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Receives the value from initView: z's height plus 6 dp, in pixels.
   */
  public interface PaddingListener {

    void returnPadding(int padding);
  }

  /**
   * Called when n is tapped.
   */
  public interface BackClickListener {

    void backClick();
  }
}
