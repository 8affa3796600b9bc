package com.talrilor.live.module.fairyboard;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** The fairy board's hosts for its screens: hosts stays null while they load, then holds the board (empty when none or failed). */
public class FairyBoardViewModel extends CommonViewModel<DataRepository> {

    public final MutableLiveData<List<FairyBoardResponse>> hosts = new MutableLiveData<>();

    public FairyBoardViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** Loads the board of the type (a push type's name, which the server may answer differently). */
    public void load(String type) {
        mModel.getFairyBoard(type).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<FairyBoardResponseData>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<FairyBoardResponseData>> call, BaseResponse<FairyBoardResponseData> response) {
                FairyBoardResponseData data = response.getData();
                hosts.setValue(response.isSuccess() && data != null && data.getRecords() != null ? data.getRecords() : new ArrayList<>());
            }

            @Override
            public void onError(HttpCall<BaseResponse<FairyBoardResponseData>> call, HttpError error) {
                super.onError(call, error);
                hosts.setValue(new ArrayList<>());
            }
        });
    }
}
