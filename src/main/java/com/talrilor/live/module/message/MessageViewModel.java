package com.talrilor.live.module.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.ContactRepository;
import unnamed.IMConversation;
import unnamed.NotificationUtils;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

/**
 * The Message page's view model: opening a conversation, the user's VIP state and balance, and
 * the page's switches from the user config. Reward-ad and moments data stay empty: the ad SDK is
 * absent and moments are off (isMomentsOn).
 */
public class MessageViewModel extends CommonViewModel<DataRepository> {

    /** A conversation to open and its peer (null for the official account). */
    public static class ConversationOpen {
        public final IMConversation conversation;
        public final IMUser user;

        ConversationOpen(IMConversation conversation, IMUser user) {
            this.conversation = conversation;
            this.user = user;
        }
    }

    public final SingleLiveEvent<ConversationOpen> openConversationEvent = new SingleLiveEvent<>();
    /** The uid of a conversation to drop from the list. */
    public final SingleLiveEvent<Long> deleteConversationEvent = new SingleLiveEvent<>();
    /** Whether a diamond reward ad may be offered: below 0 unknown, 0 used up, above 0 the rewards left. */
    public final MutableLiveData<Integer> diamondRewardStatus = new MutableLiveData<>();
    public final SingleLiveEvent<AdRewardResponse> diamondRewardResponse = new SingleLiveEvent<>();
    public final MutableLiveData<MomentsListResponse> momentsListData = new MutableLiveData<>();
    public final MutableLiveData<Long> momentMessageCountData = new MutableLiveData<>(0L);

    public MessageViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** Opens the row: the official account directly, anyone else with the peer looked up off the main thread. */
    public void startConversation(IMConversation conversation) {
        if (conversation.convType == ConvType.OFFICIAL) {
            openConversationEvent.setValue(new ConversationOpen(conversation, null));
            return;
        }
        ThreadUtils.execute(new SimpleAsyncTask<IMUser>() {
            @Override
            public IMUser doInBackground() {
                IMUser user = ContactRepository.getInstance().queryUser(conversation.uid);
                if (user == null && conversation.lastMessage != null && conversation.lastMessage.fromId == conversation.uid) {
                    user = IMUser.parseFromMessage(conversation.lastMessage);
                }
                return user != null ? user : new IMUser(conversation.uid, conversation.getName(), null, 0, 0, null, null, 0, false, null);
            }

            @Override
            public void onSuccess(IMUser user) {
                openConversationEvent.setValue(new ConversationOpen(conversation, user));
            }
        });
    }

    public LiveData<UserInfoEntity> getUserInfoEntity() {
        return mModel.getLiveUserInfo();
    }

    /** The user, whose getIsVip() is 1 for a VIP. */
    public LiveData<UserInfoEntity> getVipLiveData() {
        return mModel.getLiveUserInfo();
    }

    public LiveData<UserInfoEntity> getVipLiveResult() {
        return mModel.getLiveUserInfo();
    }

    public boolean isVipUser() {
        UserInfoEntity user = getUserInfo();
        return user != null && user.getIsVip() == 1;
    }

    public int getGold() {
        UserInfoEntity user = getUserInfo();
        return user == null ? 0 : user.getGold();
    }

    public int getChargeChatPrice() {
        return getUserConfig().getChargeChatPrice();
    }

    public int getChargeActiveType() {
        return getUserConfig().getChargeActiveType();
    }

    public boolean isVideoCallConfirmPrice() {
        return getUserConfig().getVideoCallConfirmPrice() == 1;
    }

    public boolean isMomentsOn() {
        return getUserConfig().getMomentsSwitch() == 1;
    }

    /** The user's avatar in the title bar, which opens the own profile. */
    public boolean isShowAvatar() {
        return true;
    }

    /** The notification guide row, while notifications are off. */
    public boolean checkNotifyGuide() {
        return !NotificationUtils.isNotificationEnabled(getApplication());
    }

    public long getLastShowDotTime() {
        return LocalDataSourceImpl.getInstance().getFieryLastShowDotTime();
    }

    public void setLastShowDotTime(long time) {
        LocalDataSourceImpl.getInstance().setFieryLastShowDotTime(time);
    }

    public boolean hasClickFyberGuide() {
        return LocalDataSourceImpl.getInstance().isClickFyberIcon();
    }

    public void setClickFyberIcon(boolean clicked) {
        LocalDataSourceImpl.getInstance().setClickFyberIcon(clicked);
    }

    /** 1000 the offer-wall icon, 1001 the reward-video banner, 0 neither (no ad SDK here). */
    public int showFyberIcon() {
        return 0;
    }

    /** Taps on the reward notice before it opens the ad directly; ads are absent, so always the page. */
    public int getImAdRewardedClickLimit() {
        return -1;
    }

    public int getImAdBannerClickLimit() {
        return 0;
    }

    public int getImAdBannerClickShowRate() {
        return 0;
    }

    /** Asks whether a diamond reward ad can be offered; without the ad SDK the answer stays unknown (-1). */
    public void checkPreloadRewardDiamond() {
        diamondRewardStatus.setValue(-1);
    }

    /** Reports a watched reward ad; none can be watched without the ad SDK. */
    public void sendDiamondRewardSuccess() {
    }

    /** Moments are the moments area's; with moments off there is nothing to fetch. */
    public void fetchMoments() {
    }

    public void getMomentsMessageCount() {
    }

    public long getMomentMessagesCount() {
        Long count = momentMessageCountData.getValue();
        return count == null ? 0 : count;
    }

    public long getLatestMomentsTime() {
        return LocalDataSourceImpl.getInstance().getLatestMomentsTime();
    }

    public void deleteMomentsMessages() {
        momentMessageCountData.setValue(0L);
    }
}
