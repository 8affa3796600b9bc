/*
 * Backs the VIP page: it loads and claims the daily diamond reward through the repository and
 * shows the results in two LiveData, reads and writes the named VIP switches, and works out a
 * plan's per-day saving. A successful claim also asks for a gold refresh over the event bus.
 * Switches are stored under the keys "badge", "camera", "no_ads" and "translation".
 */
package com.talrilor.live.module.member;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipDailyRewardResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

/** The VIP page: the daily diamonds, the VIP switches and the plans' savings. */
public class MemberViewModel extends CommonViewModel<DataRepository> {

    /**
     * The latest daily reward state loaded by getVipDailyReward.
     */
    public final MutableLiveData<VipDailyRewardResponse> dailyRewardLiveData = new MutableLiveData<>();
    /** A claim of the daily diamonds went through; its countdown is the time to the next one. */
    public final MutableLiveData<VipDailyRewardResponse> postRewardLiveData = new MutableLiveData<>();

    public MemberViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public LiveData<UserInfoEntity> getUserInfoEntity() {
        return mModel.getLiveUserInfo();
    }

    public void getVipDailyReward() {
        mModel.getVipDailyReward().enqueue(new HttpCallback<BaseResponse<VipDailyRewardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<VipDailyRewardResponse>> call, BaseResponse<VipDailyRewardResponse> response) {
                // Failures and empty data leave the previous value in place, so observers see only
                // good results.
                if (response.isSuccess() && response.getData() != null) {
                    dailyRewardLiveData.setValue(response.getData());
                }
            }
        });
    }

    /** Claims today's diamonds; the balance is refreshed after. */
    public void postVipDailyReward(int type) {
        mModel.postVipDailyReward(type).enqueue(new HttpCallback<BaseResponse<VipDailyRewardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<VipDailyRewardResponse>> call, BaseResponse<VipDailyRewardResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    postRewardLiveData.setValue(response.getData());
                    // Sent only after a successful claim, so the balance refreshes only when
                    // diamonds were granted.
                    EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                }
            }
        });
    }

    /**
     * The plan's saving over the base plan per day, e.g. "Save 40%", or null when it saves nothing.
     * A week counts 7 days and a month 30.
     */
    public String getDiscountPrice(Context context, ShopProductInfo plan, ShopProductInfo base) {
        // E.g. the base is 1 week at 70, which is 10 a day, and the plan is 1 month at 180, which
        // is 6 a day; 1 − 6/10 = 0.4, giving percent 40.
        double planPerDay = plan.getPrice() / days(plan);
        double basePerDay = base.getPrice() / days(base);
        // A base that costs nothing per day gives no saving, and an infinite plan rate is rejected
        // too.
        if (basePerDay <= 0 || Double.isInfinite(planPerDay)) {
            return null;
        }
        long percent = Math.round((1 - planPerDay / basePerDay) * 100);
        // A plan dearer per day than the base gives a negative percent, so null is returned and no
        // saving is shown.
        return percent > 0 ? context.getString(R.string.vip_save, percent) : null;
    }

    private static int days(ShopProductInfo plan) {
        // Any unit other than "week" counts 30 days, e.g. subTime 2 in weeks is 14 days and 3 in
        // months is 90.
        return plan.getSubTime() * ("week".equals(plan.getSubUnit()) ? 7 : 30);
    }

    public boolean isVipBadgeSwitchOn() {
        return mModel.isVipSwitchOn("badge");
    }

    public boolean isVipCameraSwitchOn() {
        return mModel.isVipSwitchOn("camera");
    }

    public boolean isVipNoAdsSwitchOn() {
        return mModel.isVipSwitchOn("no_ads");
    }

    public boolean isVipTranslationSwitchOn() {
        return mModel.isVipSwitchOn("translation");
    }

    public void setVipBadgeSwitch(boolean on) {
        mModel.setVipSwitch("badge", on);
    }

    public void setVipCameraSwitch(boolean on) {
        mModel.setVipSwitch("camera", on);
    }

    public void setVipNoAdsSwitch(boolean on) {
        mModel.setVipSwitch("no_ads", on);
    }

    public void setVipTranslationSwitch(boolean on) {
        mModel.setVipSwitch("translation", on);
    }

    public void setManualVipBadgeSwitch(boolean on) {
        // The manual setters write through setManualVipSwitch; there is one each for badge, camera
        // and translation.
        mModel.setManualVipSwitch("badge", on);
    }

    public void setManualVipCameraSwitch(boolean on) {
        mModel.setManualVipSwitch("camera", on);
    }

    public void setManualVipTranslationSwitch(boolean on) {
        mModel.setManualVipSwitch("translation", on);
    }
}
