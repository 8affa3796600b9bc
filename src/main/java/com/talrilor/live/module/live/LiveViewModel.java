package com.talrilor.live.module.live;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.http.response.VipStatusResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.TimeTicker;

/** The Live page's view model: which match tabs show, the user's avatar, gold and VIP, and the guides. */
public class LiveViewModel extends CommonViewModel<DataRepository> {

    /** 1 shows the page's controls, 0 hides them. */
    public final MutableLiveData<Integer> controllerState = new MutableLiveData<>(1);

    public LiveViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    // Home store bar.
    /** The gender filter: 0 boys, 1 girls, 2 everyone. */
    public int getGenderSelectPosition() {
        return mModel.getSelectPosition();
    }

    public void setSelectPosition(int position) {
        mModel.setSelectPosition(position);
    }

    /** The balance follows the signed-in user: a sign-in or a profile change fetches it again. */
    @Override
    public void onCreate() {
        super.onCreate();
        mModel.getLiveUserInfo().observe(this, user -> mModel.refreshUserAsset());
    }

    private static LocalDataSourceImpl local() {
        return LocalDataSourceImpl.getInstance();
    }

    public boolean isMatchRandomShow() {
        return getUserConfig().getMatchRandomShow() != 0;
    }

    public boolean isHeartbeatMatchShow() {
        return getUserConfig().getHeartbeatMatchShow() != 0;
    }

    /** Whether the heartbeat tab is the carousel variant (HeartbeatBFragment). */
    public boolean isShowNew() {
        return getUserConfig().getHeartbeatStyle() == 2;
    }

    /** The own avatar shows once the user is signed in. */
    public boolean isShowAvatar() {
        return getUserInfo() != null;
    }

    public boolean isPermissionGuide() {
        return local().isPermissionGuide();
    }

    public void setPermissionGuide(boolean visited) {
        local().setPermissionGuide(visited);
    }

    public int getRandomMatchCount() {
        return local().getRandomMatchCount();
    }

    /** Random matches a day before the page hints at the heartbeat tab. */
    public int getServerMatchCount() {
        return getUserConfig().getRandomMatchFreeCount();
    }

    public LiveData<VipStatusResponse> getVipLiveData() {
        return mModel.getVipLiveResult();
    }

    public LiveData<UserInfoEntity> getUserInfoEntity() {
        return mModel.getLiveUserInfo();
    }

    public LiveData<Integer> getLiveAsset() {
        return mModel.getLiveUserAsset();
    }

    public int getHistoryGuide() {
        return local().getHistoryGuide();
    }

    /** The history guide shows once. */
    public boolean showHistoryGuide() {
        return !local().isHistoryGuideShown();
    }

    public void completeHistoryGuide() {
        local().setHistoryGuideShown();
    }

    /** The diamond offer's whole countdown in seconds. */
    public float getDiamondExpireTime() {
        return TimeTicker.get().getTotalTime();
    }

    /** 1000 shows the static gift icon, 1001 offers a reward video. */
    public int showFyberIcon() {
        return local().getFyberAdConfigType();
    }
}
