/*
 * Holds the state of one heart-match page: the match shown, a two-bit like mask and the unlock
 * status. calculateLike may schedule an automatic like. setLike ORs bits into likeCount and saves
 * the value to Room on the database executor. When both bits are set, it sends the like over IM
 * once. onDestroy cancels a pending automatic like and sends any likes not yet sent. unLockUser
 * reports its result through loadStatus and a tracking event, and also through unlockFailedEvent
 * for code 20000.
 */
package com.talrilor.live.module.match.heart;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.HeartMatch;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.HeartMatchEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.Random;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.ExceptionLogger;
import unnamed.HttpCall;
import unnamed.EventTracker;
import unnamed.EventBusManager;
import unnamed.HttpCallback;
import unnamed.LogUtils;
import unnamed.LiveManager;

public class HeartPageViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "HeartPageViewModel";
    public MutableLiveData<HeartMatchData> matchData = new MutableLiveData<>();
    public MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>(LoadStatus.IDLE);

    /**
     * A bit mask, not a count: index 0 sets value 1 and index 1 sets value 2, so 3 means both
     * likes are set.
     */
    public MutableLiveData<Integer> likeCount = new MutableLiveData<>(0);

    /**
     * Fires only when an unlock request is rejected with code 20000.
     */
    public SingleLiveEvent<Boolean> unlockFailedEvent = new SingleLiveEvent<>();

    /**
     * The Room row for this page. It is created or reused on the first save, updated on later
     * saves, and touched only on the database executor.
     */
    public HeartMatch heartMatch;

    /**
     * Index of the first like, recorded only while the mask is still 0.
     */
    public int likeIndex;
    public long startTime = ServerTimeManager.get().getRealTime();

    /**
     * Makes sendToServer deliver at most once, whether it is triggered by the mask reaching 3 or
     * by onDestroy.
     */
    public boolean sentToServer = false;
    public Handler handler = new Handler();

    public HeartPageViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public HeartPageViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The draw covers 0..100 inclusive and passes when ratio >= draw. A ratio of 30 passes on 31
     * of the 101 values, and 100 or more always passes.
     */
    public void calculateLike() {
        HeartMatchEntity matchInfo = matchData.getValue();
        if (matchInfo == null) {
            return;
        }
        int weight = matchInfo.getRatio();
        int readTime = matchInfo.getTime();
        if (weight <= 0) {
            return;
        }
        int random = new Random().nextInt(101);
        if (weight < random) {
            return;
        }
        // The match time is in seconds; for example, 5 becomes a 5000 ms delay.
        handler.postDelayed(likeRunnable, readTime * 1000);
    }

    /**
     * Maps index 0 to bit 1 and index 1 to bit 2.
     */
    private int getLikeOffset(int index) {
        return index + 1;
    }

    /**
     * The automatic like always uses index 0, then records heartbeat_liked with the match's own
     * params plus duration, target uid and match index.
     */
    public Runnable likeRunnable = () -> {
        setLike(0);
        try {
            JSONObject paramsMap = new JSONObject(matchData.getValue().buildParams());
            paramsMap.put("duration", ServerTimeManager.get().getRealTime() - startTime);
            paramsMap.put("to_uid", String.valueOf(matchData.getValue().getMatchedUid()));
            paramsMap.put("match_index", LocalDataSourceImpl.getInstance().getHeartMatchIndex());
            EventTracker.getInstance().sendEvent("heartbeat_liked", paramsMap);
        } catch (Exception e) {
            ExceptionLogger.e(e);
        }
    };

    /**
     * Stores mask minus one (1→0, 2→1, 3→2). The first save updates the newest row when it has the
     * same uid and otherwise inserts a new row. Every later save only updates the like value.
     */
    private void saveToDatabase() {
        AppRoomDatabase.databaseWriteExecutor.execute(() -> {
            HeartMatchEntity matchInfo = matchData.getValue();
            Integer likeCount = this.likeCount.getValue();
            if (matchInfo == null || likeCount == null) {
                return;
            }
            likeCount = likeCount - 1;
            if (heartMatch == null) {
                HeartMatch lastMatch = AppRoomDatabase.getDatabase().heartMatchDao().getFirstData();
                if (lastMatch != null && lastMatch.getMatchedUid() == matchInfo.getMatchedUid()) {
                    heartMatch = HeartMatch.createHeartMatch(lastMatch, matchInfo);
                    heartMatch.setMatchTime(System.currentTimeMillis());
                    heartMatch.setLike(likeCount);
                    AppRoomDatabase.getDatabase().heartMatchDao().update(heartMatch);
                } else {
                    heartMatch = HeartMatch.createHeartMatch(null, matchInfo);
                    heartMatch.setLike(likeCount);
                    long matchId = AppRoomDatabase.getDatabase().heartMatchDao().insert(heartMatch);
                    heartMatch.setMatchId(matchId);
                    // A history guide entry is added only when a new row is inserted.
                    mModel.addHistoryGuide(2);
                }
            } else {
                heartMatch.setLike(likeCount);
                AppRoomDatabase.getDatabase().heartMatchDao().update(heartMatch);
            }
        });
    }

    /**
     * Nothing is sent when the mask is 0. Otherwise it sends the same mask-minus-one value that
     * saveToDatabase stores.
     */
    private void sendToServer() {
        if (sentToServer) {
            return;
        }
        Integer likeCount = this.likeCount.getValue();
        HeartMatchEntity matchInfo = matchData.getValue();
        if (likeCount == null || matchInfo == null) {
            return;
        }
        if (likeCount == 0) {
            return;
        }
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendHeartMatchLike(IMUserFactory.createIMUser(matchInfo), likeCount - 1);
        sentToServer = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only results for this page's user count. On success, the value is set again because
        // changing the object alone does not notify observers.
        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> {
            HeartMatchEntity info = matchData.getValue();
            if (info == null || info.getMatchedUid() != event.getUid()) {
                return;
            }
            if (event.isSuccess()) {
                matchData.getValue().setFriend(true);
                matchData.setValue(matchData.getValue());
                LogUtils.i(TAG, "postFriendRequest,onSuccess");
            } else {
                LogUtils.i(TAG, "postFriendRequest,onError");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps the automatic like from firing later, and then any collected
        // likes are sent.
        handler.removeCallbacks(likeRunnable);
        sendToServer();
    }

    private void sendUnlockEvent(boolean result) {
        try {
            JSONObject paramsMap = new JSONObject();
            // Reports the asset balance, the result and the auto-unlock setting with each unlock
            // attempt.
            paramsMap.put("diamond", mModel.getUserAsset());
            paramsMap.put("status", result ? "1" : "0");
            paramsMap.put("auto_unlock_status", mModel.isAutoUnlockHeartbeatUser() ? "1" : "0");
            EventTracker.getInstance().sendEvent("heartbeat_diamond_consume", paramsMap);
        } catch (Exception e) {
            ExceptionLogger.e(e);
        }
    }

    public boolean isAutoUnlock() {
        return mModel.isAutoUnlockHeartbeatUser();
    }

    public boolean isHeartAddFriendLimit() {
        return mModel.isHeartAddFriendLimit();
    }

    public boolean isHeartDailyLimit() {
        return mModel.isHeartDailyLimit();
    }

    /**
     * The result arrives later as an AddFriendResultEvent, handled in onCreate. The add-friend
     * count goes up at request time, before that result is known.
     */
    public void postFriendRequest() {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(IMUserFactory.createIMUser(matchData.getValue()), 0, 0);
        mModel.addHeartAddFriendCount();
        LogUtils.i(TAG, "postFriendRequest,onStart");
    }

    public void setLike(int index) {
        // Unboxes the LiveData value, which starts at 0. setLike(0) on 0 gives 1, and a following
        // setLike(1) gives 3. Repeating an index leaves the mask unchanged but still saves it.
        Integer likeCount = this.likeCount.getValue();
        if (likeCount == 0) {
            likeIndex = index;
        }
        //位运算更新点赞
        likeCount |= getLikeOffset(index);
        this.likeCount.setValue(likeCount);
        // The IM send happens at once only when both bits are set; otherwise it waits for
        // onDestroy.
        if (likeCount == 3) {
            sendToServer();
        }
        saveToDatabase();
    }

    public void setMatchUserInfoEntity(HeartMatchData entity) {
        matchData.setValue(entity);
        // Also records the matched uid as LiveManager's random live uid.
        LiveManager.INSTANCE.setRandomLiveUid(entity.getMatchedUid());
    }

    public void setAutoUnlock(boolean autoUnlock) {
        mModel.setAutoUnlockHeartbeatUser(autoUnlock);
    }

    public void unLockUser(HeartMatchEntity matchInfo) {
        // The RUNNING guard drops taps while a request is in flight; each callback path replaces
        // RUNNING.
        if (loadStatus.getValue() != null && loadStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        loadStatus.setValue(LoadStatus.RUNNING);
        mModel.heatMatchUnlock("V1", new HeartbeatUnlockRequest(matchInfo.getMatchedUid()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> response) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> response, HttpError error) {
                        loadStatus.setValue(LoadStatus.FAILURE);
                        sendUnlockEvent(false);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> response, BaseResponse<Void> body) {
                        if (body.isSuccess() && body.getCode() == 0) {
                            // The lock flag changes on the existing object without setting
                            // matchData again, so observers learn of it through loadStatus.
                            matchInfo.setLock(false);
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            sendUnlockEvent(true);
                        } else if (body.getCode() == 20000) {
                            unlockFailedEvent.setValue(true);
                            loadStatus.setValue(LoadStatus.FAILURE);
                            sendUnlockEvent(false);
                        } else {
                            loadStatus.setValue(LoadStatus.FAILURE);
                            sendUnlockEvent(false);
                        }
                    }
                });
    }
}
