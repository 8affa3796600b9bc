/*
 * Loads the data for a user's profile page. loadProfile and loadFriendType each send one request,
 * and on a successful answer with data they set profile or friendType, which ProfileFragment
 * observes. Failed or empty answers leave the live data as it was, so the page keeps showing its
 * earlier state or stays empty.
 */
package com.talrilor.live.module.profile.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** A user's profile page: the user's data and the friend relation, as the server answers them. */
public class UserProfileViewModel extends CommonViewModel<DataRepository> {

    /**
     * Set only from successful loadProfile answers; it stays null until the first one arrives.
     */
    public final MutableLiveData<UserInfoEntity> profile = new MutableLiveData<>();
    /** The friend relation, in FriendRelationResponse's types. */
    public final MutableLiveData<Integer> friendType = new MutableLiveData<>();

    public UserProfileViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void loadProfile(long uid) {
        mModel.getUserProfile(uid).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                // A value is set only when the answer succeeds and carries data. Errors reach no
                // override here, so profile keeps its old value.
                if (response.isSuccess() && response.getData() != null) {
                    profile.setValue(response.getData());
                }
            }
        });
    }

    public void loadFriendType(long uid) {
        mModel.getFriend("V1", uid).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call, BaseResponse<FriendRelationResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // Only the relation's type is kept. ProfileFragment seeds the same field from
                    // its arguments and then skips this call, so the two normally do not overlap.
                    friendType.setValue(response.getData().getType());
                }
            }
        });
    }
}
