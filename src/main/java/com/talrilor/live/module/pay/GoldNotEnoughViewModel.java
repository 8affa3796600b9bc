/*
 * Supplies the view model for the diamond dialog, including which side the discount item is placed
 * on.
 */
package com.talrilor.live.module.pay;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

/**
 * @description 金币不足
 */
public class GoldNotEnoughViewModel extends CommonViewModel<DataRepository> {


    public GoldNotEnoughViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }


    /**
     * Maps the config's discountItemPosition "1" or "2" to 1 or 2. A missing config or any other
     * value, for example "3", gives 1.
     */
    public int getPosition() {
        UserConfigResponse userConfig = getUserConfig();
        if (userConfig != null) {
            String position = userConfig.getDiscountItemPosition();
            if ("1".equals(position)){
                return 1;
            }else if ("2".equals(position)){
                return 2;
            }
        }
        return 1;
    }
}
