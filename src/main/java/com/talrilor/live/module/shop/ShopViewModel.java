/*
 * Feeds the shop screens: one-shot events for the first-discount banner and the shop-show flag,
 * plus price-label helpers and VIP reward lookups. onCreate starts the shop-show request.
 * requestGetFirstDiscount sends its result to firstDiscountLiveData or refreshDiscountLiveData
 * depending on the refresh argument, and requestPostFirstDiscount uses the requesting flag to
 * block a second claim while one is pending. getDiscountPrice caches the product with the lowest
 * gold-per-price ratio and labels pricier products by how much more gold per unit price they give.
 */
package com.talrilor.live.module.shop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.BaseUserInfoEntity;
import com.talrilor.live.data.source.http.response.BigShopAdResponse;
import com.talrilor.live.data.source.http.response.GetFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.PostFirstDiscountResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.ShopShowResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCall;
import unnamed.AdConfigManager;
import unnamed.HttpCallback;

public class ShopViewModel extends CommonViewModel<DataRepository> {


    /**
     * These events are set only from HTTP success callbacks that carry non-null data, so a failed
     * request leaves observers silent.
     */
    public SingleLiveEvent<GetFirstDiscountResponse> firstDiscountLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<GetFirstDiscountResponse> refreshDiscountLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<PostFirstDiscountResponse> postDiscountLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> shopShowLiveData = new SingleLiveEvent<>();
    public LiveData<Integer> userAsset;
    /**
     * True from the moment a claim is sent until it succeeds or fails.
     */
    public boolean requesting;
    /**
     * Filled on the first getDiscountPrice call and not recomputed afterwards while it is
     * non-null.
     */
    public ShopProductInfo leastRateInfo;
    public LiveData<VipStatusResponse> vipLiveData;

    public ShopViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // Both come from the repository. The getters below substitute an empty MutableLiveData if
        // either is null.
        userAsset = model.getLiveUserAsset();
        vipLiveData = mModel.getVipLiveResult();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getShopShow();
    }

    /**
     * Keeps the item with the smallest gold/price ratio, and a tie keeps the earlier item. For
     * example, (gold 100, price 1) gives 100 and (gold 1100, price 10) gives 110, so the first
     * item is kept. An empty list returns null.
     */
    private ShopProductInfo getLeastRateInfo(ObservableArrayList<ShopProductInfo> goodsList) {
        if (goodsList.size() > 0) {
            ShopProductInfo shopProductInfo = goodsList.get(0);
            for (ShopProductInfo item : goodsList) {
                if (shopProductInfo.getGold() / shopProductInfo.getPrice() > item.getGold() / item.getPrice()) {
                    shopProductInfo = item;
                }
            }
            return shopProductInfo;
        }
        return null;
    }

    private void getShopShow() {
        BaseUserInfoEntity userInfoEntity = mModel.getUserInfo();
        BigShopAdResponse adResponse = LocalDataSourceImpl.getInstance().getBigShopRVConfig();
        // The request is sent only when both the user info and the big-shop ad config exist.
        // Otherwise shopShowLiveData never fires.
        if (userInfoEntity != null && adResponse != null) {
            mModel.getShopShow("V1", userInfoEntity.getUid(), adResponse.getId()).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<ShopShowResponse>>() {
                @Override
                public void onStart(HttpCall<BaseResponse<ShopShowResponse>> call) {

                }

                @Override
                public void onSuccess(HttpCall<BaseResponse<ShopShowResponse>> call, BaseResponse<ShopShowResponse> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        shopShowLiveData.setValue(response.getData().isResult());
                    }
                }

                @Override
                public void onError(HttpCall<BaseResponse<ShopShowResponse>> call, HttpError error) {
                    super.onError(call, error);
                }
            });
        }
    }

    /**
     * The percent off the original price is rounded to a whole number. For example, original 10
     * and price 7 give 3 / 10 = 0.3, which becomes "30". The number and "%" are passed as separate
     * format arguments.
     */
    public String getDiscount(Context context, ShopProductInfo item) {
        double originalPrice = item.getOriginalPrice();
        double currentPrice = item.getPrice();
        double discountPrice = originalPrice - currentPrice;
        double discountRate = discountPrice / (float) originalPrice;
        long discountPercent = Math.round(discountRate * 100);
        return context.getResources().getString(2131886456, String.valueOf(discountPercent), "%");
    }

    /**
     * Only a product priced above the reference item, with both prices non-zero, can get a label.
     * For example, with the reference at gold 100, price 1 (ratio 100) and this item at gold 1100,
     * price 10 (ratio 110), (110 - 100) / 100 = 0.1 gives "10". Every other case, including a
     * percent of 0 or less, returns null.
     */
    public String getDiscountPrice(Context context, ObservableArrayList<ShopProductInfo> goodsList, ShopProductInfo info) {
        if (leastRateInfo == null) {
            leastRateInfo = getLeastRateInfo(goodsList);
        }
        if (goodsList.size() > 0 && leastRateInfo != null) {
            if (info.getPrice() > leastRateInfo.getPrice() && leastRateInfo.getPrice() != 0 && info.getPrice() != 0) {
                double leastRate = leastRateInfo.getGold() / leastRateInfo.getPrice();
                double currentRate = info.getGold() / info.getPrice();
                if (leastRate != 0) {
                    double discountRate = (currentRate - leastRate) / leastRate;
                    long discountPercent = Math.round(discountRate * 100);
                    if (discountPercent > 0) {
                        return context.getResources().getString(2131886456, String.valueOf(discountPercent), "%");
                    }
                }
            }
        }
        return null;
    }

    public boolean isHot(ShopProductInfo shopProductInfo) {
        return shopProductInfo.getIsHot() == 1;
    }

    /**
     * Builds six placeholder items with the animation flag set, for display while real products
     * load.
     */
    public List<ShopProductInfo> getLoadingData() {
        List<ShopProductInfo> goodsList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ShopProductInfo info = new ShopProductInfo();
            info.setAnim(true);
            goodsList.add(info);
        }
        return goodsList;
    }

    @NonNull
    public LiveData<Integer> getUserAsset() {
        if (userAsset == null) {
            userAsset = new MutableLiveData<>();
        }
        return userAsset;
    }

    /**
     * refresh only picks which event receives the result. Errors go to the base callback and emit
     * nothing.
     */
    public void requestGetFirstDiscount(boolean refresh) {
        mModel.getFirstDiscount("V1").enqueue(new HttpCallback<BaseResponse<GetFirstDiscountResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<GetFirstDiscountResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, BaseResponse<GetFirstDiscountResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    if (refresh) {
                        refreshDiscountLiveData.setValue(response.getData());
                    } else {
                        firstDiscountLiveData.setValue(response.getData());
                    }
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<GetFirstDiscountResponse>> call, HttpError error) {

                super.onError(call, error);

            }
        });
    }

    /**
     * A second tap while a claim is in flight returns at once. The flag is cleared on both success
     * and error, so the user can retry after a failure.
     */
    public void requestPostFirstDiscount() {
        if (requesting) {
            return;
        }
        requesting = true;
        mModel.postFirstDiscount("V1").enqueue(new HttpCallback<BaseResponse<PostFirstDiscountResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<PostFirstDiscountResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, BaseResponse<PostFirstDiscountResponse> response) {
                requesting = false;
                if (response.isSuccess() && response.getData() != null) {
                    postDiscountLiveData.setValue(response.getData());
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<PostFirstDiscountResponse>> call, HttpError error) {
                super.onError(call, error);
                requesting = false;

            }
        });
    }

    public List<ShopProductInfo> getVipHttpResponse() {
        return mModel.getVipHttpResponse();
    }

    /**
     * 获取奖励商品
     */
    public ShopProductInfo getVipReward() {
        // Needs at least three VIP products, or it returns null. A config value of "1" picks the
        // first, "3" picks the third, and any other value, including null, picks the second.
        UserConfigResponse userConfig = getUserConfig();
        List<ShopProductInfo> vips = getVipHttpResponse();
        ShopProductInfo reward = null;
        if (vips.size() >= 3) {
            String stringReward = userConfig.getVipSelectPosition();
            if ("1".equals(stringReward)) {
                reward = vips.get(0);
            } else if ("3".equals(stringReward)) {
                reward = vips.get(2);
            } else {
                reward = vips.get(1);
            }
        }
        return reward;
    }

    /**
     * 非VIP用户且开关与配置开启时显示vip礼物奖励
     */
    public boolean isShowVipReward() {
        // True only for non-VIP users when the switch contains "1" and the configuration contains
        // "4". These are substring checks, so a switch of "10" also passes.
        String vipConfig = getUserConfig().getVipConfiguration();
        String vipSwitch = getUserConfig().getVipSwitch();
        if (!isVipUser() && !TextUtils.isEmpty(vipSwitch) && vipSwitch.contains("1")) {
            if (!TextUtils.isEmpty(vipConfig) && vipConfig.contains("4")) {
                return true;
            }

        }
        return false;
    }

    @NonNull
    public LiveData<VipStatusResponse> getVipLiveData() {
        if (vipLiveData == null) {
            vipLiveData = new MutableLiveData<>();
        }
        return vipLiveData;
    }

    public int showFyberIcon() {
        return AdConfigManager.get().getFyberType(4);
    }
}
