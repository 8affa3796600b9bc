/*
 * Builds a full-screen dialog that offers diamond products for purchase and sends a tapped product
 * into the payment flow. initViewObservable observes the shop view model's diamond list, and
 * initData requests that list. The first list that arrives is turned into item views by
 * convertShopItem, either at once or after the discount product is known. A tap goes to showPay,
 * which starts a purchase directly or opens PayDialog, then dismisses this dialog. onDestroyView
 * reports the products shown, resets the one-shot flags and stops the countdown and both
 * animators.
 */
package com.talrilor.live.module.pay;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.SkuDetails;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.DialogGoldNotEnoughBinding;
import com.talrilor.live.module.common.mvvm.dialog.CommonMvvmDialogFragment;
import com.talrilor.live.module.shop.view.ShopItemDiscountView;
import com.talrilor.live.module.shop.view.ShopItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardEventTracker;
import unnamed.CountdownFormatter;
import unnamed.PriceFormatUtils;
import unnamed.DiscountManager;
import unnamed.StatusBarHelper;

/**
 * @description 钻石不足
 */
public class GoldNotEnoughDialog extends CommonMvvmDialogFragment<DialogGoldNotEnoughBinding, GoldNotEnoughViewModel> {
    /**
     * Read from the "data" argument and passed unchanged to every tracker event and payment call.
     */
    public int dataValue;
    //记录是否进入支付流程
    public boolean enteredPay;
    /**
     * Created on the first resume only; the null check in onResume depends on this field to avoid
     * a second spinner and a second status-bar margin.
     */
    public ObjectAnimator rotationAnimator;
    /**
     * Holds the pulse on the highlighted item; each startFirstAnimator cancels the previous one
     * before replacing it.
     */
    public ObjectAnimator firstAnimator;
    public DialogInterface.OnShowListener onShowListener;
    /**
     * Makes convertShopItem add views at most once per view, even though the discount observers
     * may fire repeatedly; onDestroyView resets it.
     */
    public boolean converted;
    /**
     * Lets only the first list emission register the discount observers, so they are not attached
     * again on later emissions.
     */
    public boolean observersRegistered;

    public int source = 5;
    public ShopPayViewModel payViewModel;
    /**
     * Every product that got an item view, with the discount product first whatever its on-screen
     * order; reported on close, then cleared.
     */
    public ArrayList<ShopProductInfo> shownProducts = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.dialog_gold_not_enough;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<GoldNotEnoughViewModel> onBindViewModel() {
        return GoldNotEnoughViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    public GoldNotEnoughDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * The data value travels in the arguments Bundle and is read back in initParam; pageNode goes
     * through the constructor.
     */
    public static GoldNotEnoughDialog create(Activity activity, int data, String pageNode) {
        GoldNotEnoughDialog dialogFragment = new GoldNotEnoughDialog(pageNode);
        dialogFragment.setTransparent(true);
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without arguments, dataValue keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataValue = bundle.getInt("data");
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // initData calls getShopList on this field, so it must be assigned here first.
        payViewModel = VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class);
        payViewModel.getDiamondProductList().observe(this, productsList -> {
            if (observersRegistered) {
                return;
            }
            observersRegistered = true;
            // During a discount, either the discount product or the SKU list can arrive first;
            // both paths call convertShopItem, and the converted flag keeps only the first call
            // that actually builds views.
            if (DiscountManager.get().isStart()) {
                payViewModel.mDiscountProductData.observe(this, shopProductInfo -> convertShopItem(productsList, shopProductInfo));
                payViewModel.getSkuProductsAndPurchasesList().observe(this, skuDetails -> {
                    // The SKU callback re-reads the discount product from the view model and
                    // builds nothing while it is still null.
                    ShopProductInfo discountProduct = payViewModel.getShopProductInfo();
                    if (discountProduct != null) {
                        convertShopItem(productsList, discountProduct);
                    }
                });
            } else {
                convertShopItem(productsList, null);
            }
            // Reports the whole received list, not only the products that end up shown.
            CardEventTracker.diamondShowEvent((ArrayList) productsList, 0, String.valueOf(dataValue), source);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The result arrives asynchronously through the observer registered in initViewObservable.
        payViewModel.getShopList(0);
    }

    /**
     * Three layouts are possible: discount item plus one regular item, two regular items, or one
     * regular item. For an empty list nothing is added, but converted is still set. A null list
     * returns before the flag is set, so a later call can still build the views.
     */
    private void convertShopItem(List<ShopProductInfo> productsList, ShopProductInfo discountProduct) {
        if (productsList == null) {
            return;
        }
        if (converted) {
            return;
        }
        converted = true;
        int productCount = productsList.size();
        // The discount layout needs a discount product, at least one regular product and a
        // discount that is still running when the views are built.
        if (discountProduct != null && productCount > 0 && DiscountManager.get().isStart()) {
            //折扣状态时
            ShopItemDiscountView itemViewDiscount = new ShopItemDiscountView(getContext());
            itemViewDiscount.setGold(String.valueOf(discountProduct.getGold()));
            itemViewDiscount.setPrice(getPrice(discountProduct));
            itemViewDiscount.setAnimationView(discountProduct.getAnimation());
            itemViewDiscount.setOriginPrice(payViewModel.getDiscountPrice(discountProduct));
            itemViewDiscount.getDownContainer().setVisibility(View.VISIBLE);
            // The key "GoldNotEnoughDialog" must match the one unregistered in onDestroyView; when
            // the countdown ends, its container is hidden rather than the item being removed.
            DiscountManager.get().registerTickTimer("GoldNotEnoughDialog", new DiscountManager.TickListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    String discountTime = CountdownFormatter.getCountTimeFromLong(millisUntilFinished);
                    itemViewDiscount.getCountDownTv().setText(discountTime);
                }

                @Override
                public void onFinish() {
                    itemViewDiscount.getDownContainer().setVisibility(View.GONE);
                }
            });
            itemViewDiscount.setOnClickListener(v -> {
                showPay(discountProduct, true);
            });
            // Added before the regular product, so the close event lists it first even when it is
            // displayed second.
            shownProducts.add(discountProduct);
            ShopItemView itemView = new ShopItemView(getContext());
            ShopProductInfo product;
            // getPosition returns only 1 or 2. With position 1 and three products, the discount
            // item comes first, followed by the product at index 1. With a single product, index 0
            // is used. For position 2, index 0 comes first and the discount item follows.
            int position = mViewModel.getPosition();
            if (position == 1) {
                if (productCount > 1) {
                    product = productsList.get(1);
                } else {
                    product = productsList.get(0);
                }
                itemView.setPrice(getPrice(product));
                itemView.setGold(String.valueOf(product.getGold()));
                itemView.setDiamondImg(R.drawable.icon_diamond_1);
                itemView.isItemSelected(false);
                itemView.isShowDiscount(false);
                itemView.isShowHot(false);
                mBinding.itemContainer.addView(itemViewDiscount);
                mBinding.itemContainer.addView(itemView);
                shownProducts.add(product);
            } else if (2 == position) {
                product = productsList.get(0);
                itemView.setPrice(getPrice(product));
                itemView.setGold(String.valueOf(product.getGold()));
                itemView.setDiamondImg(R.drawable.icon_diamond_0);
                itemView.isItemSelected(false);
                itemView.isShowDiscount(false);
                itemView.isShowHot(false);
                mBinding.itemContainer.addView(itemView);
                mBinding.itemContainer.addView(itemViewDiscount);
                shownProducts.add(product);
            } else {
                product = productsList.get(0);
                itemView.setPrice(getPrice(product));
                itemView.setGold(String.valueOf(product.getGold()));
                itemView.setDiamondImg(R.drawable.icon_diamond_0);
                itemView.isItemSelected(false);
                itemView.isShowDiscount(false);
                itemView.isShowHot(false);
                mBinding.itemContainer.addView(itemView);
                mBinding.itemContainer.addView(itemViewDiscount);
                shownProducts.add(product);
            }
            // Copied into a final local because the lambda cannot capture the reassigned product
            // variable.
            ShopProductInfo finalProduct = product;
            itemView.setOnClickListener(v -> showPay(finalProduct, false));
            // In the discount layout, the discount item pulses rather than the regular one.
            startFirstAnimator(itemViewDiscount.getRootContainer());
        } else if (productCount > 1) {
            //正常状态时
            ShopItemView itemView0 = new ShopItemView(getContext());
            ShopProductInfo product0 = productsList.get(0);
            itemView0.setGold(String.valueOf(product0.getGold()));
            itemView0.setPrice(getPrice(product0));
            itemView0.setDiamondImg(R.drawable.icon_diamond_0);
            itemView0.isShowHot(true);
            itemView0.isItemSelected(true);
            itemView0.isShowDiscount(false);
            itemView0.setOnClickListener(v -> showPay(product0, false));

            ShopItemView itemView1 = new ShopItemView(getContext());
            ShopProductInfo product1 = productsList.get(1);
            itemView1.setGold(String.valueOf(product1.getGold()));
            itemView1.setPrice(getPrice(product1));
            itemView1.setDiamondImg(R.drawable.icon_diamond_1);
            itemView1.isItemSelected(false);
            itemView1.isShowHot(false);
            itemView1.isShowDiscount(false);
            itemView1.setOnClickListener(v -> showPay(product1, false));

            mBinding.itemContainer.addView(itemView0);
            mBinding.itemContainer.addView(itemView1);
            startFirstAnimator(itemView0.getRootContainer());
            shownProducts.add(product0);
            shownProducts.add(product1);
        } else if (productCount > 0) {
            //正常状态时
            ShopItemView itemView0 = new ShopItemView(getContext());
            ShopProductInfo product0 = productsList.get(0);
            itemView0.setGold(String.valueOf(product0.getGold()));
            itemView0.setPrice(getPrice(product0));
            itemView0.setDiamondImg(R.drawable.icon_diamond_0);
            itemView0.isItemSelected(true);
            itemView0.isShowHot(false);
            itemView0.isShowDiscount(false);
            itemView0.setOnClickListener(v -> showPay(product0, false));
            mBinding.itemContainer.addView(itemView0);
            startFirstAnimator(itemView0.getRootContainer());
            shownProducts.add(product0);
        }
    }

    /**
     * Unless the product is limited to Google Play, the price is its currency symbol joined to the
     * formatted server price. Otherwise the SKU price for its first channel is used, falling back
     * to the server format when no SKU details are loaded yet.
     */
    private String getPrice(ShopProductInfo product) {
        String price;
        if (!payViewModel.isItemShowGpOnly(product)) {
            price = String.format("%s%s", product.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(product.getPrice())));
        } else {
            SkuDetails skuDetails = payViewModel.getItemProductSku(product.getProductChannels().get(0));
            if (skuDetails != null) {
                price = skuDetails.getPrice();
            } else {
                price = String.format("%s%s", product.getCurrencySymbol(), PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(product.getPrice())));
            }
        }
        return price;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return GoldNotEnoughDialog.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs before shownProducts.clear() below, which would otherwise leave the event empty.
        CardEventTracker.diamondWindowCloseEvent(shownProducts, dataValue, 2);
        super.onDestroyView();
        // Reset so that a recreated view rebuilds its items from the next list emission.
        observersRegistered = false;
        converted = false;
        shownProducts.clear();
        DiscountManager.get().unRegisterTickTimer("GoldNotEnoughDialog");
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        cancelFirstAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, not only on the first showing.
        if (onShowListener != null) {
            onShowListener.onShow(getDialog());
        }
        // Runs once per dialog. The spinner makes one full turn every 5 s at constant speed,
        // forever. The close button's top margin grows by the status-bar height, which would keep
        // growing if this ran on every resume.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(mBinding.rotateView, View.ROTATION, new float[]{0.0F, 360.0F});
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(5000L);
            rotationAnimator.start();
            // push the close button below the status bar
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivClose.getLayoutParams();
            layoutParams.topMargin += StatusBarHelper.getStatusBarHeight(this);
            mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        // Re-applied on every resume, after the layout changes above.
        StatusBarHelper.with(this).init();
    }


    @Override
    public void setDialogSize() {
        // Fills the whole screen, behind translucent status and navigation bars, with zero decor
        // padding and an empty ColorDrawable background. When animStyle is 0, the window keeps its
        // default animations.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            Window window = getDialog().getWindow();
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    /**
     * Must be set before the dialog resumes, or the first call is missed.
     */
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
    }

    @Override
    public void showLoadingView(boolean isShow) {
        super.showLoadingView(isShow);
        if (isShow) {
            mBinding.loadingLayout.showLoading();
        } else {
            mBinding.loadingLayout.showContent();
        }
    }

    @Override
    public void showNetWorkErrView(boolean isShow) {
        super.showNetWorkErrView(isShow);
        if (isShow) {
            mBinding.loadingLayout.showRetry();
        } else {
            mBinding.loadingLayout.showContent();
        }
    }

    @Override
    public void showNoDataView(boolean isShow) {
        super.showNoDataView(isShow);
        if (isShow) {
            mBinding.loadingLayout.showEmpty();
        } else {
            mBinding.loadingLayout.showContent();
        }
    }

    private void cancelFirstAnimator() {
        if (firstAnimator != null) {
            firstAnimator.cancel();
        }
    }

    /**
     * Does nothing when the user config's abTestButton is 1; a missing config still animates.
     * Otherwise the view scales on both axes from 1.05 to 1.0 and back to 1.05 every 1.5 s,
     * without end. Cancelling the previous animator first keeps only one item pulsing.
     */
    private void startFirstAnimator(View rootContainer) {
        UserConfigResponse userConfig = LocalDataSourceImpl.getInstance().getUserConfig();
        if (userConfig != null && userConfig.getAbTestButton() == 1) {
            return;
        }
        cancelFirstAnimator();
        float[] frames = {1.05F, 1.0F, 1.05F};
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, frames);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, frames);
        firstAnimator = ObjectAnimator.ofPropertyValuesHolder(rootContainer, scaleXHolder, scaleYHolder);
        firstAnimator.setInterpolator(new LinearInterpolator());
        firstAnimator.setDuration(1500);
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimator.start();

    }

    /**
     * Does nothing when the product has no channels or isGooglePlayAvailable rejects it. With
     * exactly one channel, payment starts directly on it; with several, PayDialog lets the user
     * choose. The tracker receives paymentChannel as 0 or 1 for these two cases.
     */
    private void showPay(ShopProductInfo product, boolean isDiscount) {
        if (product.getProductChannels() != null && product.getProductChannels().size() > 0) {
            if (payViewModel.isGooglePlayAvailable(getContext(), product)) {
                String payAfterWO = "-1";
                int paymentChannel;
                if (product.getProductChannels().size() == 1) {
                    paymentChannel = 0;
                    payViewModel.pay(GoldNotEnoughDialog.this.getActivity(), product.getProductChannels().get(0), isDiscount, dataValue, source, payAfterWO, pageNode);
                } else {
                    paymentChannel = 1;
                    PayDialog dialog = PayDialog.create(product,
                            isDiscount, dataValue, source, 0, product.getIsHot(), payAfterWO, pageNode, false);
                    // This dialog is dismissed right after PayDialog opens, so its own dismiss
                    // listener is fired again, with null, when PayDialog closes.
                    dialog.setOnDisMissListener(dialog1 -> {
                        if (dialogDismissListener != null) {
                            dialogDismissListener.onDismiss(null);
                        }
                    });
                    // Shown before dismissAllowingStateLoss below, while this fragment's manager
                    // is still reachable.
                    dialog.show(getFragmentManager());
                }
                CardEventTracker.diamondItemClickEvent(source, String.valueOf(product.getPackageId()),
                        dataValue, payAfterWO, String.valueOf(paymentChannel));
                enteredPay = true;
                dismissAllowingStateLoss();
            }
        }
    }

    public boolean isEnterPay() {
        return enteredPay;
    }
}
