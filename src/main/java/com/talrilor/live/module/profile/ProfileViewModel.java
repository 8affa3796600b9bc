/*
 * Backs the own profile page. On construction it requests the user info, which is saved to the
 * repository and reaches the page through getLiveUserInfo. It also requests the VIP status, which
 * is kept in vipLiveData. The moment-message count is both read and cleared through one shared
 * callback, which stores it in a field and posts it to momentsTipsLiveData. The switch getters
 * read the user config or the local store on each call.
 */
package com.talrilor.live.module.profile;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * The own profile (Me) page: the signed-in user read fresh from the server, the gold balance,
 * the VIP status and the unread moment messages.
 */
public class ProfileViewModel extends CommonViewModel<DataRepository> {

    /** The unread moment messages, as last read. */
    public final MutableLiveData<Long> momentsTipsLiveData = new MutableLiveData<>();
    /**
     * Filled only by a successful VIP status request and null until then; the VIP helpers below
     * fall back on that.
     */
    private final MutableLiveData<VipStatusResponse> vipLiveData = new MutableLiveData<>();
    /**
     * Mirrors the last value posted to momentsTipsLiveData, for synchronous reads. It is 0 before
     * any successful count.
     */
    private long momentMessagesCount;

    public ProfileViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
        // The stored user info is replaced only by a successful response that carries data.
        mModel.fetchUserInfo().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                if (response.isSuccess() && response.getData() != null) {
                    mModel.saveUserInfo(response.getData());
                }
            }
        });
        mModel.getVipStatus().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<VipStatusResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<VipStatusResponse>> call, BaseResponse<VipStatusResponse> response) {
                if (response.isSuccess()) {
                    // A successful response is posted even when its data is null, which sets
                    // vipLiveData back to null.
                    vipLiveData.setValue(response.getData());
                }
            }
        });
    }

    public LiveData<UserInfoEntity> getUserInfoEntity() {
        return mModel.getLiveUserInfo();
    }

    /** The user's gold. */
    public LiveData<Integer> getUserAsset() {
        // Maps each user info emission to its gold, so the value follows every change of the live
        // user info.
        return Transformations.map(mModel.getLiveUserInfo(), UserInfoEntity::getGold);
    }

    public LiveData<VipStatusResponse> getVipLiveData() {
        return vipLiveData;
    }

    /**
     * The server VIP status decides once it is known; before that, the isVip flag of the stored
     * user info decides. In both, only the value 1 counts as VIP.
     */
    public boolean isVipUser() {
        VipStatusResponse vip = vipLiveData.getValue();
        if (vip != null) {
            return vip.getIsVip() == 1;
        }
        UserInfoEntity user = getUserInfo();
        return user != null && user.getIsVip() == 1;
    }

    /** "VIP until 2025-01-31"; "" before the status is known. */
    public String getVipExpireTime(Context context) {
        VipStatusResponse vip = vipLiveData.getValue();
        // An expire time of 0 or below also gives the empty string.
        if (vip == null || vip.getExpireTime() <= 0) {
            return "";
        }
        // The value is read as milliseconds since the epoch and formatted in the device's default
        // time zone. Locale.ENGLISH keeps ASCII digits whatever the device language.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(vip.getExpireTime()));
        return context.getString(R.string.profile_vip_expire, date);
    }

    /** The reward entry to offer: 1000 the offer wall, 1001 reward videos, else none. */
    public int showFyberIcon() {
        return LocalDataSourceImpl.getInstance().getFyberAdConfigType();
    }

    /** The VIP perks the VIP banner pages through. */
    public List<ImageTitleAdapter.Item> getBannerData(Context context) {
        List<ImageTitleAdapter.Item> list = new ArrayList<>();
        // One Item per string of the perks array, in array order, all with the same icon; an empty
        // array gives an empty list.
        for (String title : context.getResources().getStringArray(R.array.profile_vip_perks)) {
            list.add(new ImageTitleAdapter.Item(R.drawable.ic_vip_perk, title));
        }
        return list;
    }

    public boolean isShowMoments() {
        // Only the value 1 turns moments on.
        return getUserConfig().getMomentsSwitch() == 1;
    }

    /** Reads the unread moment messages into momentsTipsLiveData. */
    public void getMomentsMessageCount() {
        mModel.getMomentsMessageCount().bindUntilDestroy(this).enqueue(countCallback());
    }

    public long getMomentMessagesCount() {
        return momentMessagesCount;
    }

    /** Clears the unread moment messages. */
    public void deleteMomentsMessages() {
        // The badge takes whatever count the server returns after the delete, through the same
        // callback; it is not set to 0 here.
        mModel.deleteMomentsMessages().bindUntilDestroy(this).enqueue(countCallback());
    }

    /**
     * A new callback on each call. A failed response, or one with null data, leaves both the field
     * and the live data unchanged.
     */
    private HttpCallback<BaseResponse<Long>> countCallback() {
        return new HttpCallback<BaseResponse<Long>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Long>> call, BaseResponse<Long> response) {
                if (response.isSuccess() && response.getData() != null) {
                    momentMessagesCount = response.getData();
                    momentsTipsLiveData.setValue(momentMessagesCount);
                }
            }
        };
    }

    /** Whether to offer the rating prompt now (on the way back from settings). */
    public boolean isShowRate() {
        // Only the value 1 turns the prompt on.
        return getUserConfig().getRateSwitch() == 1;
    }
}
