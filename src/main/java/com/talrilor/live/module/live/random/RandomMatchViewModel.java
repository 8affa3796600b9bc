/*
 * Drives the random video match as a loop on the main thread: startAutoMatch or startMatch posts
 * matchRunnable, requestMatch sends one request, and a failed or unrecognised reply posts the next
 * try after 2000 ms while matching stays true. matching says whether the loop should go on, and
 * matchStatus keeps a second request from starting while one is in flight; cancelAutoMatch stops
 * both. A reply becomes matchedUser, goldNotEnough or a posted RandomMatchLimit. The rest serves
 * the page around it: unlocking the limit, the reward video offer, and the gender and
 * keep-matching guides.
 */
package com.talrilor.live.module.live.random;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.eventbus.FyberAdEvent;
import com.talrilor.live.data.eventbus.RandomMatchEvent;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.http.response.RandomMatchLimit;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import unnamed.AdConfigManager;
import unnamed.AdManager;
import unnamed.DreamLoverUnlockStore;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.RewardAdCallback;

/**
 * The random video match. diamondReward is the gold a reward video gave (0: matching goes on).
 */
public class RandomMatchViewModel extends CommonViewModel<DataRepository> {

    /** Random matches after which a user matching "everyone" is shown the gender guide. */
    private static final int GENDER_GUIDE_MATCHES = 3;
    private static final String REWARD_AD_UNIT_ID = "REWARD_AD_UNIT_ID";

    public final MutableLiveData<LoadStatus> matchStatus = new MutableLiveData<>(LoadStatus.IDLE);
    public final MutableLiveData<Boolean> matching = new MutableLiveData<>(false);
    public final SingleLiveEvent<Boolean> startRequested = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> goldNotEnough = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showGenderGuide = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> rewardAdReady = new SingleLiveEvent<>();
    public final SingleLiveEvent<LoadStatus> unlockStatus = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> unlockGoldNotEnough = new SingleLiveEvent<>();
    public final MutableLiveData<RandomMatchEntity> matchedUser = new MutableLiveData<>();
    public final MutableLiveData<Integer> diamondReward = new MutableLiveData<>();

    /**
     * Bound to the main looper, so requestMatch and the LiveData setValue calls it makes run on
     * the main thread, where setValue must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Set by startAutoMatch and cleared by checkGenderSwitchGuide or setHasGuideMatch;
     * isRandomGuideKeepShow reads it.
     */
    private boolean hasGuideMatch;
    /**
     * One shared instance, so removeCallbacks in startMatch, cancelAutoMatch and onCleared finds
     * the pending request whichever call posted it.
     */
    private final Runnable matchRunnable = this::requestMatch;

    public RandomMatchViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A RandomMatchEvent only asks the page to start (startRequested) and starts nothing here;
        // the stop token cancels the loop, and a FyberAdEvent sets diamondReward to 0.
        EventBusManager.getDefault().register(this, RandomMatchEvent.class, RandomMatchEvent.class, event -> startRequested.setValue(true));
        EventBusManager.getDefault().register(this, "token_stop_random_match", this::cancelAutoMatch);
        EventBusManager.getDefault().register(this, FyberAdEvent.class, FyberAdEvent.class, event -> diamondReward.setValue(0));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops any posted request so none runs after the view model is gone.
        handler.removeCallbacks(matchRunnable);
    }

    public boolean isMatchGoldEnough() {
        // Equal counts as enough: gold 60 against a price of 60 returns true.
        return getGold() >= getUserConfig().getRandomMatchPrice();
    }

    public void startAutoMatch() {
        // A second start while the loop runs is ignored, so hasGuideMatch and the pending request
        // stay as they are.
        if (Boolean.TRUE.equals(matching.getValue())) {
            return;
        }
        hasGuideMatch = true;
        matching.setValue(true);
        // Delay 0 still goes through the handler, so the request runs on a later turn of the main
        // looper, not inside this call.
        startMatch(0);
    }

    public void cancelAutoMatch() {
        handler.removeCallbacks(matchRunnable);
        matching.setValue(false);
        // Back to IDLE so the RUNNING guard in requestMatch lets the next start through.
        matchStatus.setValue(LoadStatus.IDLE);
    }

    /** Runs one match request after delay ms, replacing a pending one. */
    public void startMatch(long delay) {
        // Set first, since requestMatch does nothing while matching is false.
        matching.setValue(true);
        handler.removeCallbacks(matchRunnable);
        handler.postDelayed(matchRunnable, delay);
    }

    private void requestMatch() {
        // Runs only while matching, and never while a request is already in flight.
        if (!Boolean.TRUE.equals(matching.getValue()) || matchStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        matchStatus.setValue(LoadStatus.RUNNING);
        mModel.randomMatch().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<JsonElement>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<JsonElement>> call, BaseResponse<JsonElement> response) {
                // The loop was cancelled while the request ran, so the reply is dropped.
                if (!Boolean.TRUE.equals(matching.getValue())) {
                    return;
                }
                if (response.getCode() == 0 && response.getData() != null) {
                    LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
                    // Counts successful matches locally; LiveViewModel's getRandomMatchCount reads
                    // this count.
                    local.setRandomMatchCount(local.getRandomMatchCount() + 1);
                    // The loop stops here with status SUCCESS, not IDLE; a later startMatch can
                    // still run because only RUNNING blocks it.
                    matching.setValue(false);
                    matchStatus.setValue(LoadStatus.SUCCESS);
                    matchedUser.setValue(gson.fromJson(response.getData(), RandomMatchEntity.class));
                    EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                } else if (response.getCode() == 20000) {
                    cancelAutoMatch();
                    goldNotEnough.setValue(true);
                } else if (response.getCode() == 40005 && response.getData() != null) {
                    cancelAutoMatch();
                    RandomMatchLimit limit = gson.fromJson(response.getData(), RandomMatchLimit.class);
                    EventBusManager.getDefault().send(limit, RandomMatchLimit.class);
                } else {
                    // Any other code is handled as a failure, so it retries like a network error.
                    onError(call, new HttpError(response.getMsg()));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<JsonElement>> call, HttpError error) {
                // Both values go out in turn: active observers see FAILURE, then the status is
                // IDLE again so the retry is not blocked.
                matchStatus.setValue(LoadStatus.FAILURE);
                matchStatus.setValue(LoadStatus.IDLE);
                if (Boolean.TRUE.equals(matching.getValue())) {
                    // Retries only while the loop is still wanted; a cancel in between ends it.
                    startMatch(2000);
                }
            }
        });
    }

    /** Opens the match limit with gold: unlockStatus, or unlockGoldNotEnough when the gold is short. */
    public void unlockRandomMatch() {
        // Code 0 reports SUCCESS and asks for the gold to refresh, 20000 reports
        // unlockGoldNotEnough, and any other code or an error reports FAILURE.
        mModel.randomMatchUnlock().bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    unlockStatus.setValue(LoadStatus.SUCCESS);
                    EventBusManager.getDefault().sendNoMsg("token_get_user_gold");
                } else if (response.getCode() == 20000) {
                    unlockGoldNotEnough.setValue(true);
                } else {
                    unlockStatus.setValue(LoadStatus.FAILURE);
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<Object>> call, HttpError error) {
                unlockStatus.setValue(LoadStatus.FAILURE);
            }
        });
    }

    /** A call was opened from a random match: its history is there to see. */
    public void addHistoryGuide() {
        LocalDataSourceImpl.getInstance().addHistoryGuide(1);
    }

    /** Back while matching asks "keep matching?" until a match connects or the user confirms. */
    public boolean isRandomGuideKeepShow() {
        return hasGuideMatch;
    }

    public void setHasGuideMatch(boolean hasGuideMatch) {
        this.hasGuideMatch = hasGuideMatch;
    }

    public void setShowRewardAd(boolean show) {
        DreamLoverUnlockStore.get().setShowRewardAd(show);
    }

    /** Whether leaving the match should offer the first-purchase discount: a non-VIP short of gold. */
    public boolean requestFirstDiscount() {
        return !isVipUser() && !isMatchGoldEnough();
    }

    /** Loads a reward video to offer while matching (rewardAdReady once it is ready); none for VIPs. */
    public void needToLoadRewardAd() {
        // Nothing loads for a VIP or when the ad config says not to; a video that is already ready
        // is reported at once without loading another.
        if (isVipUser() || !AdConfigManager.get().isPrepareLoadAds(1)) {
            return;
        }
        if (AdManager.getInstance().hasReadyRewardAd(REWARD_AD_UNIT_ID)) {
            rewardAdReady.setValue(true);
            return;
        }
        AdManager.getInstance().cacheRewardAd(REWARD_AD_UNIT_ID, new RewardAdCallback() {
            @Override
            public void onLoaded() {
                rewardAdReady.setValue(true);
            }
        });
    }

    /** After some matches with the "everyone" filter, the gender guide shows once. */
    public void checkGenderSwitchGuide() {
        // Clears the keep-matching guide whatever the filter is.
        hasGuideMatch = false;
        DreamLoverUnlockStore store = DreamLoverUnlockStore.get();
        // Only the everyone filter (2) counts, and a negative counter means the guide has already
        // shown.
        if (mModel.getSelectPosition() != 2 || store.getNeedGanderGuide() < 0) {
            return;
        }
        // Counter 0, 1, 2 becomes 1, 2, 3; at 3 it is set to -1 and the guide fires, so it shows
        // once.
        store.setNeedGanderGuide(store.getNeedGanderGuide() + 1);
        if (store.getNeedGanderGuide() >= GENDER_GUIDE_MATCHES) {
            store.setNeedGanderGuide(-1);
            showGenderGuide.setValue(true);
        }
    }

    /** After a match, a ready reward video is offered again on the next wait. */
    public void checkShowRewardAd() {
        DreamLoverUnlockStore store = DreamLoverUnlockStore.get();
        // Each match adds one to the count, and the flag follows whether a reward video is ready
        // at this moment.
        store.setRewardBothCount(store.getRewardBothCount() + 1);
        store.setShowRewardAd(AdManager.getInstance().hasReadyRewardAd(REWARD_AD_UNIT_ID));
    }
}
