package com.talrilor.live.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.data.source.http.response.ShopProductInfo;

/** The app-wide view model of the product lists and payments (VideoChatApp's provider). */
public class ShopPayViewModel extends BaseViewModel<DataRepository> {

    public ShopPayViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** The discount product while a discount runs (the profile and shop pages follow it). */
    public final MutableLiveData<ShopProductInfo> mDiscountProductData = new MutableLiveData<>();
}
