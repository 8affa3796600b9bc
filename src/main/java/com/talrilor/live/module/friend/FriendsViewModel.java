/*
 * Fetches the friend list from the repository and publishes it in the friends LiveData, which
 * FriendsFragment observes.
 */
package com.talrilor.live.module.friend;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** The user's friends, as the server lists them. */
public class FriendsViewModel extends CommonViewModel<DataRepository> {

    public final MutableLiveData<List<UserInfoEntity>> friends = new MutableLiveData<>();

    public FriendsViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void loadFriends() {
        // bindUntilDestroy ties the call to this view model. Only a successful response with
        // non-null data updates friends; on failure or null data the previous value stays and the
        // fragment's observer does not fire.
        mModel.getFriendList().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<List<UserInfoEntity>>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<List<UserInfoEntity>>> call, BaseResponse<List<UserInfoEntity>> response) {
                if (response.isSuccess() && response.getData() != null) {
                    friends.setValue(response.getData());
                }
            }
        });
    }
}
