package com.talrilor.live.module.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.IMUser;
import com.android.im.model.message.ConvType;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.source.http.response.AdRewardResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse.Moment;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactRepository;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.IMConversation;
import unnamed.NotificationUtils;
import unnamed.SimpleAsyncTask;
import unnamed.ThreadUtils;

/**
 * The Message page's view model: opening a conversation, the user's VIP state and balance, the
 * page's switches from the user config, the diamond reward videos and the moments row (the feed
 * it keeps for the moments list, and the unread moment messages).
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

    private static final int MOMENTS_PAGE_SIZE = 10;
    /** The feed pages kept for the moments list, which pages only the stored feed. */
    private static final int MOMENTS_MAX_PAGES = 5;

    public MessageViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    /** The page asks for the reward videos left and the moments row's data as it is made. */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getDefault().register(this, FyberAdEvent.class, FyberAdEvent.class, event -> {
            if (event.getFrom() == 2) {
                LocalDataSourceImpl.getInstance().addFyberAdConfigRVCount();
            }
        });
        checkPreloadRewardDiamond();
        fetchMoments();
        getMomentsMessageCount();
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
        return mModel.isVideoCallConfirmPrice();
    }

    public boolean isMomentsOn() {
        return getUserConfig().getMomentsSwitch() == 1;
    }

    /** The user's avatar in the title bar, which opens the own profile. */
    public boolean isShowAvatar() {
        return getUserConfig().getImShowAvatar() == 1;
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

    /** 1000 the offer-wall icon, 1001 the reward-video banner, 0 neither. */
    public int showFyberIcon() {
        return getUserConfig().getImFyberIconType();
    }

    /** 0: a tap on the reward notice plays the diamond video at once; else it opens this page. */
    public int getImAdRewardedClickLimit() {
        return getUserConfig().getImAdRewardedClickLimit();
    }

    public int getImAdBannerClickLimit() {
        return getUserConfig().getImAdBannerClickLimit();
    }

    public int getImAdBannerClickShowRate() {
        return getUserConfig().getImAdBannerClickShowRate();
    }

    /** Asks the server how many diamond reward videos are left today (diamondRewardStatus). */
    public void checkPreloadRewardDiamond() {
        mModel.getAdRewardCount().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Integer>> call, BaseResponse<Integer> response) {
                if (response.isSuccess() && response.getData() != null) {
                    diamondRewardStatus.setValue(response.getData());
                }
            }
        });
    }

    /**
     * Claims a watched reward video's diamonds at the server: the answer goes to
     * diamondRewardResponse and the balance is fetched again; with none left the status is 0.
     */
    public void sendDiamondRewardSuccess() {
        mModel.postAdReward().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<AdRewardResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<AdRewardResponse>> call, BaseResponse<AdRewardResponse> response) {
                if (response.isSuccess() && response.getData() != null) {
                    LocalDataSourceImpl.getInstance().saveLastAdReward(response.getData());
                    diamondRewardResponse.setValue(response.getData());
                    EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                } else if (response.getCode() == 20005) {
                    diamondRewardStatus.setValue(0);
                }
            }
        });
    }

    /**
     * Stores the server's feed (up to MOMENTS_MAX_PAGES pages) for the moments list and posts its
     * first page to momentsListData (the row's newest author and dot).
     */
    public void fetchMoments() {
        if (isMomentsOn()) {
            fetchMomentsPage(1, new ArrayList<>());
        }
    }

    private void fetchMomentsPage(int page, List<Moment> fetched) {
        mModel.getUserMomentsList(page, MOMENTS_PAGE_SIZE).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<MomentsListResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<MomentsListResponse>> call, BaseResponse<MomentsListResponse> response) {
                MomentsListResponse data = response.getData();
                if (!response.isSuccess() || data == null || data.getList() == null) {
                    storeFeed(fetched);
                    return;
                }
                if (page == 1) {
                    momentsListData.setValue(data);
                }
                fetched.addAll(data.getList());
                if (data.getList().size() == MOMENTS_PAGE_SIZE && page < MOMENTS_MAX_PAGES) {
                    fetchMomentsPage(page + 1, fetched);
                } else {
                    storeFeed(fetched);
                }
            }
        });
    }

    /** Newest first, each with a localTime one below the one before, as the feed table orders them. */
    private static void storeFeed(List<Moment> moments) {
        if (moments.isEmpty()) {
            return;
        }
        ThreadUtils.execute(() -> {
            Collections.sort(moments);
            long time = System.currentTimeMillis();
            for (Moment moment : moments) {
                moment.setLocalTime(time--);
            }
            AppRoomDatabase.getDatabase().userMomentDao().insert(moments);
        });
    }

    /** The unread moment messages (momentMessageCountData). */
    public void getMomentsMessageCount() {
        if (isMomentsOn()) {
            mModel.getMomentsMessageCount().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Long>>() {
                @Override
                public void onSuccess(HttpCall<BaseResponse<Long>> call, BaseResponse<Long> response) {
                    if (response.isSuccess() && response.getData() != null) {
                        momentMessageCountData.setValue(response.getData());
                    }
                }
            });
        }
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
