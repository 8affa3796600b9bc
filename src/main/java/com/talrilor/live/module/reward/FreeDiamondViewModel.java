package com.talrilor.live.module.reward;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.AwardResponse;
import com.talrilor.live.data.source.http.response.GetAwardResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.DiscountManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * The free-diamond popup's claims: doubleClaimed is a claim doubled after a reward ad, claimFailed
 * a refused or failed claim.
 */
public class FreeDiamondViewModel extends CommonViewModel<DataRepository> {

    public final SingleLiveEvent<AwardResponse> claimed = new SingleLiveEvent<>();
    public final SingleLiveEvent<AwardResponse> doubleClaimed = new SingleLiveEvent<>();
    public final MutableLiveData<FreeDiamondResult> claimFailed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> claimSending = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> discountToStart = new SingleLiveEvent<>();

    public FreeDiamondViewModel(@NonNull Application application) {
        super(application);
    }

    public FreeDiamondViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    /** The popup was shown with a discount: it starts unless one already runs. */
    public void postReward(GetAwardResponse award) {
        discountToStart.setValue(award.isShowDiscount() && !DiscountManager.get().isStart());
    }

    public void startDiscount(GetAwardResponse award) {
        DiscountManager.get().start(award.getDiscountMillis());
    }

    public void getFreeDiamond(GetAwardResponse award, boolean isDouble) {
        claimSending.setValue(true);
        mModel.claimFreeDiamond(isDouble).enqueue(new HttpCallback<BaseResponse<AwardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<AwardResponse>> call, BaseResponse<AwardResponse> response) {
                claimSending.setValue(false);
                if (response.isSuccess()) {
                    (isDouble ? doubleClaimed : claimed).setValue(response.getData());
                } else {
                    claimFailed.setValue(new FreeDiamondResult(response.getCode(), isDouble, true));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<AwardResponse>> call, HttpError error) {
                claimSending.setValue(false);
                claimFailed.setValue(new FreeDiamondResult(-1, isDouble, false));
            }
        });
    }

    /** The popup's new style (1 in the config). */
    public boolean isShowNewStyle() {
        return getUserConfig().getFreeDiamondStyle() == 1;
    }

    /** The new style of the popup with the ad button (1 in the config). */
    public boolean isShowNewAdStyle() {
        return getUserConfig().getFreeDiamondAdStyle() == 1;
    }

    /** A claim that gave nothing: the server's code (-1 no answer), and whether it was the doubled one. */
    public static class FreeDiamondResult {
        private final int code;
        private final boolean isDouble;
        private final boolean result;

        public FreeDiamondResult(int code, boolean isDouble, boolean result) {
            this.code = code;
            this.isDouble = isDouble;
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public boolean isDouble() {
            return isDouble;
        }

        /** True when the server answered. */
        public boolean isResult() {
            return result;
        }
    }
}
