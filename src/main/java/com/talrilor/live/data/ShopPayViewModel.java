/*
 * Loads the shop's product lists from the backend, pairs them with Google Play store details, and
 * drives each purchase from launch through backend verification to acknowledging or consuming it
 * in the store. Billing callbacks are moved onto the main thread by onMain before they touch the
 * skuDetails cache, subSku, payingVip or the LiveData. connect guards store calls: the constructor
 * opens the connection and reads the active subscription, and pay waits for it before looking up
 * or querying its product. Purchase-flow answers return through onPurchasesUpdated, which hands
 * purchased items to verify, while failures go through payFailed, which clears payingVip and posts
 * ShopPayEvent(false).
 */
package com.talrilor.live.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.ProductChannels;
import com.talrilor.live.data.source.http.response.ShopListResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserAssetResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.pay.event.PayResultEvent;
import com.talrilor.live.module.pay.event.ShopPayEvent;
import org.json.JSONObject;
import unnamed.DiscountManager;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.LanguageManager;
import unnamed.Logger2;
import unnamed.PriceFormatUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide view model of the product lists and payments (VideoChatApp's provider). Lists
 * come from the backend; prices and purchases go through Google Play Billing. A purchase ends in
 * one of: "token_user_pay_cancel" (the user backed out), ShopPayEvent(false) (it failed), or,
 * once the backend has checked and credited it, ShopPayEvent(true), PayResultEvent,
 * "token_pay_success" and "token_get_user_gold".
 */
public class ShopPayViewModel extends BaseViewModel<DataRepository> implements PurchasesUpdatedListener {

    /**
     * unsubscribe(Activity) opens this page unchanged; the sku overload adds sku and package query
     * parameters to it.
     */
    private static final String SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";

    /** The running discount's product, as the shop list last gave it. */
    public final MutableLiveData<ShopProductInfo> mDiscountProductData = new MutableLiveData<>();

    /**
     * Filled by emitSkuDetails with a copy of the cache's values, after the active subscription is
     * read or after billing setup fails; it has no value before then.
     */
    private final MutableLiveData<List<SkuDetails>> skuProductsAndPurchases = new MutableLiveData<>();
    private final MutableLiveData<List<ShopProductInfo>> diamondProducts = new MutableLiveData<>();
    private final MutableLiveData<List<ShopProductInfo>> vipProducts = new MutableLiveData<>();
    /**
     * Store details keyed by product id. querySkuDetails and pay's single lookup add entries and
     * nothing removes them, so querySkuDetails skips ids already here.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final BillingClient billingClient;
    /**
     * Set only from a diamond page with a positive countdown. It is never cleared;
     * getShopProductInfo hides it once DiscountManager reports the discount over.
     */
    private ShopProductInfo discountProduct;
    /**
     * "" until loadPurchases finds a purchased subscription or verify credits a VIP plan.
     */
    private String subSku = "";
    /** Whether the purchase under way is a VIP plan; null when none is. */
    private Boolean payingVip;

    public ShopPayViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // This class is the purchases listener, so every purchase flow's answer lands in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        // Connects at once with nothing waiting. A good setup reads the active subscription; a
        // failed one still emits the cached details, with no toast.
        connect(null);
    }

    /** The store's details of the known products; the first answer comes once billing has answered. */
    public LiveData<List<SkuDetails>> getSkuProductsAndPurchasesList() {
        return skuProductsAndPurchases;
    }

    public LiveData<List<ShopProductInfo>> getDiamondProductList() {
        return diamondProducts;
    }

    public LiveData<List<ShopProductInfo>> getVipProductList() {
        return vipProducts;
    }

    /** The discount product while its discount runs, else null. */
    @Nullable
    public ShopProductInfo getShopProductInfo() {
        return DiscountManager.get().isStart() ? discountProduct : null;
    }

    /** Loads a shop page: 0 the diamonds (and the running discount), 1 the VIP plans. */
    public void getShopList(int type) {
        // The loading view goes up before the call; every path below takes it down again.
        getCommonUC().getShowLoadingViewEvent().setValue(true);
        mModel.getShopList(type).enqueue(new HttpCallback<BaseResponse<ShopListResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<ShopListResponse>> call, BaseResponse<ShopListResponse> response) {
                if (!response.isSuccess() || response.getData() == null) {
                    getCommonUC().getShowLoadingViewEvent().setValue(false);
                    getCommonUC().getShowNetWorkErrViewEvent().setValue(true);
                    return;
                }
                ShopListResponse data = response.getData();
                List<ShopProductInfo> list = data.getList();
                // Store details are requested before the list is published. If billing isn't ready
                // this does nothing, and the list shows without store prices until some later
                // query fills the cache.
                querySkuDetails(list);
                if (type == 1) {
                    // Saved in the repository because getVipReward reads the plans back from
                    // there, not from this LiveData.
                    mModel.saveVipProducts(list);
                    vipProducts.setValue(list);
                } else {
                    ShopProductInfo discount = data.getDiscountProduct();
                    // A discount needs both a product and a positive countdown in seconds; a
                    // countdown of 600, for example, starts DiscountManager with 600000 ms.
                    if (discount != null && data.getDiscountCountdown() > 0) {
                        // The discount product may be missing from the page's list, so its
                        // channels are queried on their own.
                        querySkuDetails(Collections.singletonList(discount));
                        discountProduct = discount;
                        DiscountManager.get().start(data.getDiscountCountdown() * 1000L);
                        mDiscountProductData.setValue(discount);
                    }
                    diamondProducts.setValue(list);
                }
                getCommonUC().getShowLoadingViewEvent().setValue(false);
                // An empty list is still published first, then the no-data view is shown on top.
                if (list.isEmpty()) {
                    getCommonUC().getShowNoDataViewEvent().setValue(true);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<ShopListResponse>> call, HttpError error) {
                // Keeps HttpCallback's own error handling before the error view is shown.
                super.onError(call, error);
                getCommonUC().getShowLoadingViewEvent().setValue(false);
                getCommonUC().getShowNetWorkErrViewEvent().setValue(true);
            }
        });
    }

    /** The VIP plan the config preselects ("1" first, "3" third, else second), or null with fewer than three. */
    @Nullable
    public ShopProductInfo getVipReward() {
        List<ShopProductInfo> vips = mModel.getVipHttpResponse();
        // With fewer than three plans there is no preselection, and the indexes below would be out
        // of range.
        if (vips.size() < 3) {
            return null;
        }
        UserConfigResponse config = mModel.getUserConfig();
        String position = config.getVipSelectPosition();
        // For plans [a, b, c], "1" gives a and "3" gives c; "2", null or any other value gives b.
        if ("1".equals(position)) {
            return vips.get(0);
        } else if ("3".equals(position)) {
            return vips.get(2);
        }
        return vips.get(1);
    }

    /** Whether the Play Store is the product's only channel, so its store price is shown. */
    public boolean isItemShowGpOnly(ShopProductInfo product) {
        // Only the channel count is checked, not which channel it is; a null list or two or more
        // channels return false.
        return product.getProductChannels() != null && product.getProductChannels().size() == 1;
    }

    /** Whether the product can be bought here: it has a channel to pay through. */
    public boolean isGooglePlayAvailable(Context context, ShopProductInfo product) {
        // Only the channel list is checked; the context is not read.
        return product.getProductChannels() != null && !product.getProductChannels().isEmpty();
    }

    /** The store's details of the channel's product, or null before the store has answered. */
    @Nullable
    public SkuDetails getItemProductSku(ProductChannels channel) {
        // Null until querySkuDetails or pay has cached this product id.
        return skuDetails.get(channel.getProductId());
    }

    /** The store currency's symbol (its code when the symbol is unknown). */
    public String getGpCurrency(SkuDetails details) {
        String code = details.getPriceCurrencyCode();
        // Currency.getInstance throws IllegalArgumentException for a code it doesn't know, and the
        // catch falls back to the raw code. Otherwise the symbol follows the app locale.
        try {
            return Currency.getInstance(code).getSymbol(LanguageManager.getAppLocale());
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /** The price before the discount in the store's currency: the store price scaled by original / price. */
    public String getDiscountPrice(SkuDetails details, ShopProductInfo product) {
        // Micros to units: 4990000 micros gives 4.99.
        double storePrice = details.getPriceAmountMicros() / 1000000d;
        // A store price of 4.99 with server price 5 and original 10 gives 9.98. A server price of
        // zero or below returns the store price, so there is no division by zero.
        double original = product.getPrice() > 0 ? storePrice * product.getOriginalPrice() / product.getPrice() : storePrice;
        return getGpCurrency(details) + PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(original));
    }

    /** The price before the discount, in the server's currency. */
    public String getDiscountPrice(ShopProductInfo product) {
        return product.getCurrencySymbol() + PriceFormatUtils.getRoundHalfUpDoubleStr(String.valueOf(product.getOriginalPrice()));
    }

    /**
     * Passes a null notify id, which JSONObject.put leaves out of the tracking event.
     */
    public void pay(Activity activity, ProductChannels channel, boolean isDiscount, int from, int type, String payAfter, String pageNode) {
        pay(activity, channel, isDiscount, from, type, payAfter, pageNode, null);
    }

    /** Buys the channel's product in the Play Store; the outcome comes back as the bus events above. */
    public void pay(Activity activity, ProductChannels channel, boolean isDiscount, int from, int type, String payAfter, String pageNode, String notifyId) {
        // Set before connecting so the query type below, verify and payFailed know whether this is
        // a subscription. Any sku type other than SUBS counts as in-app.
        payingVip = BillingClient.SkuType.SUBS.equals(channel.getSkuType());
        // A tracking error is only logged and never stops the purchase.
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_id", channel.getProductId());
            properties.put("discount", isDiscount ? 1 : 0);
            properties.put("from", from);
            properties.put("type", type);
            properties.put("pay_after", payAfter);
            properties.put("page_node", pageNode);
            properties.put("notify_id", notifyId);
            EventTracker.getInstance().sendEvent("pay_start", properties);
        } catch (Exception e) {
            Logger2.e(e);
        }
        // The purchase waits for a ready connection; if setup fails, connect calls payFailed
        // instead of running this.
        connect(() -> {
            SkuDetails details = skuDetails.get(channel.getProductId());
            // Cached details launch straight away. Otherwise only this one product is queried,
            // with the type chosen by payingVip.
            if (details != null) {
                launch(activity, details);
                return;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList(channel.getProductId()))
                    .setType(payingVip ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP).build();
            // The billing callback may arrive off the main thread, so onMain brings it back before
            // the cache is touched or the flow launched.
            billingClient.querySkuDetailsAsync(params, (result, list) -> onMain(() -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    // Only the first result is cached and launched, since a single id was asked
                    // for.
                    skuDetails.put(list.get(0).getSku(), list.get(0));
                    launch(activity, list.get(0));
                } else {
                    payFailed(result.getResponseCode());
                }
            }));
        });
    }

    /** The Play Store answer to a purchase flow. */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        onMain(() -> {
            int code = result.getResponseCode();
            // Purchases in any other state, such as pending, are skipped, so only PURCHASED ones
            // reach the backend.
            if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        verify(purchase);
                    }
                }
            } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                // A cancel clears payingVip but shows no toast and posts no ShopPayEvent, unlike
                // payFailed.
                payingVip = null;
                EventBusManager.getDefault().sendNoMsg("token_user_pay_cancel");
            } else {
                payFailed(code);
            }
        });
    }

    /** The active subscription's product id, "" when there is none. */
    public String getSubSKu() {
        return subSku;
    }

    /** Opens the Play Store's subscription page, where the user can cancel. */
    public void unsubscribe(Activity activity) {
        openSubscriptions(activity, Uri.parse(SUBSCRIPTIONS_URL));
    }

    public void unsubscribe(Activity activity, String sku) {
        // Adds this sku and the app's package to the page address so the store can open that one
        // subscription.
        openSubscriptions(activity, Uri.parse(SUBSCRIPTIONS_URL).buildUpon()
                .appendQueryParameter("sku", sku)
                .appendQueryParameter("package", activity.getPackageName()).build());
    }

    private void openSubscriptions(Activity activity, Uri uri) {
        try {
            // If no app handles the intent, the exception is logged instead of crashing the
            // screen.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /** Connects to the Play Store if needed, then runs ready; a failed connection fails a waiting purchase. */
    private void connect(@Nullable Runnable ready) {
        // Already connected: ready runs at once, on the caller's thread.
        if (billingClient.isReady()) {
            if (ready != null) {
                ready.run();
            }
            return;
        }
        // Not ready: each call starts its own connection, and ready runs from the setup callback.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                onMain(() -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A good setup refreshes the active subscription before the waiting task
                        // runs.
                        loadPurchases();
                        if (ready != null) {
                            ready.run();
                        }
                    } else {
                        Logger2.i("billing unavailable: " + result.getResponseCode());
                        // Emits the cache as it is, so observers waiting on the store's first
                        // answer still get one.
                        emitSkuDetails();
                        // Only a waiting purchase is failed; the constructor passes null, so a
                        // failed setup there shows no toast.
                        if (ready != null) {
                            payFailed(result.getResponseCode());
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger2.i("billing disconnected");
            }
        });
    }

    /** Reads the active subscription, then tells the screens the store has answered. */
    private void loadPurchases() {
        // Only subscriptions are read. Of several purchased ones with skus, the last one in the
        // list sets subSku.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> onMain(() -> {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.getSkus().isEmpty()) {
                    subSku = purchase.getSkus().get(0);
                }
            }
            emitSkuDetails();
        }));
    }

    private void emitSkuDetails() {
        // Sends a fresh copy each time, so observers get a new list object.
        skuProductsAndPurchases.setValue(new ArrayList<>(skuDetails.values()));
    }

    /** Fetches the store details of the products' Play Store products, then re-shows the lists with them. */
    private void querySkuDetails(List<ShopProductInfo> products) {
        // Without a ready connection nothing is queried or queued here; pay looks up a missing
        // product itself later.
        if (!billingClient.isReady()) {
            return;
        }
        // One query per sku type, since a store query takes a single type. Each type collects only
        // ids that aren't cached yet.
        for (String type : new String[]{BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
            List<String> skus = new ArrayList<>();
            for (ShopProductInfo product : products) {
                if (product.getProductChannels() != null) {
                    for (ProductChannels channel : product.getProductChannels()) {
                        if (type.equals(channel.getSkuType()) && !skuDetails.containsKey(channel.getProductId())) {
                            skus.add(channel.getProductId());
                        }
                    }
                }
            }
            if (skus.isEmpty()) {
                continue;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build();
            billingClient.querySkuDetailsAsync(params, (result, list) -> onMain(() -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    for (SkuDetails details : list) {
                        skuDetails.put(details.getSku(), details);
                    }
                    // SUBS results republish the VIP list and INAPP results the diamond list.
                    // Setting the same value again makes observers redraw with the new store
                    // prices.
                    MutableLiveData<List<ShopProductInfo>> target = BillingClient.SkuType.SUBS.equals(type) ? vipProducts : diamondProducts;
                    // Skipped when that list has never been loaded.
                    if (target.getValue() != null) {
                        target.setValue(target.getValue());
                    }
                }
            }));
        }
    }

    private void launch(Activity activity, SkuDetails details) {
        BillingFlowParams.Builder params = BillingFlowParams.newBuilder().setSkuDetails(details);
        UserInfoEntity user = mModel.getUserInfo();
        if (user != null) {
            params.setObfuscatedAccountId(String.valueOf(user.getUid()));
        }
        BillingResult result = billingClient.launchBillingFlow(activity, params.build());
        // A launch error fails at once; otherwise the outcome arrives later in onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            payFailed(result.getResponseCode());
        }
    }

    /** Has the backend check the purchase and credit it, then completes it in the store. */
    private void verify(Purchase purchase) {
        // Read before the backend call, so the callbacks below use the kind of purchase from when
        // verification started.
        boolean vip = Boolean.TRUE.equals(payingVip);
        // A purchase with no skus is sent with an empty product id.
        String productId = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);
        mModel.verifyPurchase(productId, purchase.getPurchaseToken()).enqueue(new HttpCallback<BaseResponse<UserAssetResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserAssetResponse>> call, BaseResponse<UserAssetResponse> response) {
                // A rejected verification fails the purchase, and the store purchase is neither
                // acknowledged nor consumed.
                if (!response.isSuccess()) {
                    payFailed(BillingClient.BillingResponseCode.ERROR);
                    return;
                }
                // Cleared before the events go out, so the next purchase starts with no kind set.
                payingVip = null;
                mModel.saveUserAsset(response);
                // Subscriptions are acknowledged and become the active sku. One-time diamond packs
                // are consumed so the same product can be bought again.
                if (vip) {
                    subSku = productId;
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), r -> Logger2.i("acknowledged " + r.getResponseCode()));
                } else {
                    billingClient.consumeAsync(ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), (r, token) -> Logger2.i("consumed " + r.getResponseCode()));
                }
                EventBusManager.getDefault().send(new ShopPayEvent(true, vip), ShopPayEvent.class);
                EventBusManager.getDefault().send(new PayResultEvent(vip), PayResultEvent.class);
                EventBusManager.getDefault().sendNoMsg("token_pay_success");
                EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserAssetResponse>> call, HttpError error) {
                super.onError(call, error);
                payFailed(BillingClient.BillingResponseCode.ERROR);
            }
        });
    }

    /** Ends the purchase under way as failed: nothing is credited. */
    private void payFailed(int responseCode) {
        Logger2.i("purchase failed: " + responseCode);
        // Read before clearing, so the failure event still tells VIP from diamonds; a failed SUBS
        // purchase posts ShopPayEvent(false, true).
        boolean vip = Boolean.TRUE.equals(payingVip);
        payingVip = null;
        ToastUtils.showShort(getApplication(), R.string.pay_failed);
        EventBusManager.getDefault().send(new ShopPayEvent(false, vip), ShopPayEvent.class);
    }

    private static void onMain(Runnable runnable) {
        // On the main looper the runnable runs inline; otherwise it is posted with zero delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadUtils.runOnUIThread(runnable, 0);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Closes the billing connection when the view model is discarded.
        billingClient.endConnection();
    }

    /**
     * Leaving a paid scene ("1" random match, "2" heart match, "4" chat) asks the shop for its
     * discount offer; the shop list starts the discount when the backend offers one. A running
     * discount is left alone.
     */
    public void requestDiscountDiamond(String scene) {
        // Loading the diamond page also shows the loading view and refreshes the diamond list and
        // its store prices.
        if (!DiscountManager.get().isStart()) {
            getShopList(0);
        }
    }

}
