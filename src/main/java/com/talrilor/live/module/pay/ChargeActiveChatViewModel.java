/*
 * Supplies the dialogs' balance, chat price and charge-active type from the data repository, and
 * prefers the live balance once one has been posted.
 */
package com.talrilor.live.module.pay;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.data.DataRepository;

public class ChargeActiveChatViewModel extends BaseViewModel<DataRepository> {

    /**
     * Obtained once in the constructor from the repository. The charge-chat dialog observes it to
     * redraw the wallet label.
     */
    public LiveData<Integer> userAssetLive;

    public ChargeActiveChatViewModel(@NonNull Application application) {
        this(application, null);
    }

    public ChargeActiveChatViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
        userAssetLive = mModel.getLiveUserAsset();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns the latest live value when there is one. Otherwise it falls back to the repository's
     * stored balance, so updateView has a number before the first live update.
     */
    public int getUserAsset() {
        if (userAssetLive != null && userAssetLive.getValue() != null) {
            return userAssetLive.getValue();
        }
        return mModel.getUserAsset();
    }

    public int getChargeChatPrice() {
        return mModel.getChargeChatPrice();
    }

    public int getChargeActiveType() {
        return mModel.getChargeActiveType();
    }
}
