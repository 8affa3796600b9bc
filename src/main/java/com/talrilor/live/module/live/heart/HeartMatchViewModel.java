/*
 * Drives the heartbeat matching screen: a Handler-posted runnable sends one match request at a
 * time while auto matching is on, publishes results through LiveData and reschedules itself after
 * failures. A separate count request reads the daily open time from the server and records whether
 * matching is limited. Unlock requests retry a few times before matching resumes. The view model
 * also pages through avatar lists, keeping page, offset and exhausted between calls. onCreate
 * registers event-bus triggers and fetches the limit; onResume schedules a match and loads avatars
 * the first time.
 */
package com.talrilor.live.module.live.heart;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData;
import com.talrilor.live.data.source.http.response.HeartMatchCountResponse;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HeartMatchLimitHelper;
import unnamed.HttpCallback;
import unnamed.LogUtils;
import unnamed.ServerTimeManager;

public class HeartMatchViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "HeartMatchViewModel";
    public SingleLiveEvent<Boolean> limitDialogEvent = new SingleLiveEvent<>();
    /**
     * RUNNING doubles as a lock: matchRunnable returns at once while a match request is in flight,
     * so posted runs never overlap.
     */
    public MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>(LoadStatus.IDLE);
    public MutableLiveData<Boolean> autoMatching = new MutableLiveData<>(false);
    public MutableLiveData<HeartMatchData> matchData = new MutableLiveData<>();
    /**
     * Stays -1 until the first successful count response, then is 1 when matching is limited and 0
     * when it is open.
     */
    public MutableLiveData<Integer> limitState = new MutableLiveData<>(-1);
    public MutableLiveData<Boolean> limitReached = new MutableLiveData<>(false);
    /*头像滑动*/
    public MutableLiveData<ArrayList<DreamLoverResponseData.DreamLoverResponse>> dreamLovers = new MutableLiveData<>();
    /**
     * Starts at 0, so a first non-fetch load asks for page 0, while a fetch resets it to 1.
     */
    public int page = 0;
    public boolean exhausted = false;
    public LiveData<UserInfoEntity> userInfo;
    /**
     * Server-supplied cursor sent back with the next page; only a response carrying data updates
     * it.
     */
    public int offset;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * view model; match runs, limit refetches and unlock retries all go through it.
     */
    public Handler handler = new Handler();
    /**
     * Stays true until a non-empty avatar list arrives while one is already held, then remains
     * false.
     */
    public boolean avatarStart = true;
    /**
     * Shared across unlock attempts because each attempt builds a new callback; it returns to 0 on
     * success or once retries run out.
     */
    private int unlockRetryCount;

    /**
     * It does nothing once auto matching is off, which is how cancelAutoMatch stops a run that is
     * already posted. Nothing in this runnable reschedules after a success.
     */
    public Runnable matchRunnable = () -> {

        if (!autoMatching.getValue()) {
            return;
        }

        if (loadStatus.getValue() != null && loadStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        loadStatus.setValue(LoadStatus.RUNNING);

        HashMap<String, String> map = new HashMap<>();
        // Called once per request, before it is sent, whatever the outcome.
        mModel.addHeartMatchIndex();
        mModel.heatMatch("V1", map)
                .bindToLifecycle(this, Lifecycle.Event.ON_PAUSE)
                .enqueue(new HttpCallback<BaseResponse<HeartMatchData>>() {
                    @Override
                    public void onStart(final HttpCall<BaseResponse<HeartMatchData>> call) {
                        LogUtils.i(TAG, "heatMatch,onStart");
                    }

                    @Override
                    public void onSuccess(final HttpCall<BaseResponse<HeartMatchData>> call
                            , final BaseResponse<HeartMatchData> response) {
                        // A match counts only when the wrapper reports success, the code is 0 and
                        // data is present; a locked match is still published as SUCCESS but also
                        // sets the daily limit.
                        if (response.isSuccess() && response.getCode() == 0 && response.getData() != null) {
                            //调用匹配成功的UI
                            LogUtils.i(TAG, "heatMatch,onSuccess:" + response.toString());
                            HeartMatchData match = response.getData();
                            if (match.isLock()) {
                                mModel.setHeartDailyLimit(true);
                            }

                            loadStatus.setValue(LoadStatus.SUCCESS);
                            matchData.setValue(match);

                        } else if (response.getCode() == 40004) {
                            mModel.setHeartDailyLimit(true);
                            // The limit ends the matching, so Start matches again after the countdown.
                            cancelAutoMatch();
                            // The open time comes from the server's count, so the countdown runs to it.
                            fetchHeartbeatLimit();
                            // IDLE rather than FAILURE, so onError's retry never runs and nothing
                            // is rescheduled from this branch.
                            loadStatus.setValue(LoadStatus.IDLE);
                        } else {
                            // Any other outcome, including success with null data, goes through
                            // onError and is retried like a network failure.
                            onError(call, new HttpError("success response,but empty data"));
                        }

                    }

                    @Override
                    public void onError(final HttpCall<BaseResponse<HeartMatchData>> call, final HttpError error) {
                        LogUtils.i(TAG, "heatMatch,onError:" + error);
                        // FAILURE releases the RUNNING lock before the retry is posted; otherwise
                        // the next run would stop at its second check.
                        loadStatus.setValue(LoadStatus.FAILURE);
                        retryMatch();
                    }

                });
    };

    public HeartMatchViewModel(@NonNull Application application) {
        super(application);
    }

    public HeartMatchViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    private void retryMatch() {
        // Asks for at least 2 s; startMatch raises this to the configured waiting time when that
        // is longer.
        startMatch(2 * 1000);
    }

    private void startMatch(long defMills) {
        // Removing first keeps at most one matchRunnable pending, so calls from onResume, retries
        // and unlock failures replace each other rather than stacking.
        handler.removeCallbacks(matchRunnable);

        // The delay is the larger of the configured wait and defMills: with a 5 s wait, both
        // retryMatch's 2000 and startMatch(0) give 5000 ms; with a 0 s wait they give 2000 ms and
        // 0 ms.
        long limitMills = getUserConfig().getHeartbeatMatchWaitingTime() * 1000;

        if (defMills > limitMills) {
            limitMills = defMills;
        }

        handler.postDelayed(matchRunnable, limitMills);
    }

    public void cancelAutoMatch() {

        // When matching is already off this returns without touching loadStatus, so a FAILURE or
        // SUCCESS state stays as it was.
        if (!autoMatching.getValue()) {
            return;
        }
        autoMatching.setValue(false);
        loadStatus.setValue(LoadStatus.IDLE);
    }

    public void fetchHeartbeatLimit() {
        // Errors refetch every 2 s with no cap on attempts, while a response with a non-zero code
        // ends quietly and leaves limitState as it was.
        mModel.getHeartMatchCount("V1")
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<HeartMatchCountResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<HeartMatchCountResponse>> call) {

                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<HeartMatchCountResponse>> call, HttpError error) {
                        handler.postDelayed(() -> fetchHeartbeatLimit(), 2000);
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<HeartMatchCountResponse>> call, BaseResponse<HeartMatchCountResponse> response) {
                        if (response.isSuccess() && response.getCode() == 0) {
                            HeartMatchCountResponse data = response.getData();
                            // Matching counts as open once the open time is no later than the
                            // server clock, so an open time equal to the real time is open and one
                            // unit later is limited.
                            if (data.getOpenTime() <= ServerTimeManager.get().getRealTime()) {
                                mModel.setHeartDailyLimit(false);
                            } else {
                                mModel.setHeartDailyLimit(true);
                            }

                            mModel.setHeartDailyOpenTime(data.getOpenTime());
                            // Read back from the model, so limitState mirrors the flag just
                            // stored.
                            limitState.setValue(mModel.isHeartDailyLimit() ? 1 : 0);

                        }
                    }
                });
    }

    public void finishCountDown() {
        // Only clears the stored flag; limitState and limitReached keep their values.
        mModel.setHeartDailyLimit(false);
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        // Gives callers an object before onCreate runs; onCreate then replaces the field with the
        // model's, so observers of this early object receive nothing from it.
        if (userInfo == null) {
            userInfo = new MutableLiveData<>();
        }

        return userInfo;
    }

    public boolean isAvatarStart() {
        return avatarStart;
    }

    /**
     * fetch restarts from page 1 and offset 0. Once a page comes back empty, exhausted stays true
     * and every later non-fetch call returns here; a fetch call clears it.
     */
    public void loadAvatarData(boolean fetch) {
        if (exhausted && !fetch) {
            return;
        }

        int pageNum = page;
        if (fetch) {
            pageNum = 1;
            page = pageNum;
            offset = 0;
            exhausted = false;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("style", String.valueOf(0));
        params.put("audit", String.valueOf(getUserConfig().getDiscoveryDisplayData()));
        params.put("offset", String.valueOf(offset));

        // page and offset change only in this callback, so a call made before the previous one
        // returns sends the same page and offset.
        mModel.getDreamLover("V1", params).enqueue(new HttpCallback<BaseResponse<DreamLoverResponseData>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<DreamLoverResponseData>> call) {

                LogUtils.i(TAG, "loadData,fetch:" + fetch + ",onStart");
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<DreamLoverResponseData>> call, BaseResponse<DreamLoverResponseData> response) {

                LogUtils.i(TAG, "loadData,fetch:" + fetch + ",onSuccess:" + response.getData());
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        // offset follows the server even when the returned list is empty.
                        offset = response.getData().getOffset();
                    }
                    // Null data, a null list or an empty list all mark the end; dreamLovers keeps
                    // its last list in that case.
                    if (response.getData() == null || response.getData().getList() == null || response.getData().getList().size() <= 0) {
                        exhausted = true;

                    } else {
                        if (dreamLovers.getValue() != null) {
                            avatarStart = false;
                        }
                        // Each page replaces the previous list instead of being appended to it.
                        dreamLovers.setValue(response.getData().getList());
                    }
                    // page grows from its own current value, not from pageNum, and also after an
                    // empty page. An unsuccessful response or an error leaves it unchanged, so the
                    // next call repeats that page.
                    page = page + 1;
                }

            }

            @Override
            public void onError(HttpCall<BaseResponse<DreamLoverResponseData>> call, HttpError error) {

                LogUtils.i(TAG, "loadData,fetch:" + fetch + ",onError:" + error);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusManager.getDefault().register(this, "token_start_heart_match", () -> {
            // limitDialogEvent starts the match (HeartbeatFragment and HeartbeatBFragment), so it
            // is sent only while checkHeartMatchLimit() returns false.
            if (!HeartMatchLimitHelper.checkHeartMatchLimit()) {
                limitDialogEvent.setValue(true);
            }
        });
        // Stop events reuse cancelAutoMatch, so they have no effect while matching is off.
        EventBusManager.getDefault().register(this, "token_stop_heart_match", this::cancelAutoMatch);
        // limitState gets its first value other than -1 from this request.
        fetchHeartbeatLimit();

        userInfo = mModel.getLiveUserInfo();
        // limitReached starts from the helper's check and changes later only through the
        // token_heart_match_limit_new event, which sets it to true; nothing here sets it back to
        // false.
        limitReached.setValue(HeartMatchLimitHelper.checkHeartMatchLimit());
        EventBusManager.getDefault().register(this, "token_heart_match_limit_new", () -> {
            cancelAutoMatch();
            // Records when the limit was hit using the server clock rather than the device clock.
            LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(ServerTimeManager.get().getRealTime());
            limitReached.setValue(true);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scheduled on every resume after the configured wait; the run does nothing unless auto
        // matching is already on.
        startMatch(0);
        if (dreamLovers.getValue() == null) {
            // Loads avatars on resume only until a first list has arrived.
            loadAvatarData(false);
        }

    }

    public void startAutoMatch() {

        // A second start while matching is on returns early, so it neither resets the wait nor
        // sends another request.
        if (autoMatching.getValue()) {
            return;
        }

        autoMatching.setValue(true);
        startMatch(0);

    }

    /**
     * At most four requests go out: the first plus three retries 1.5 s apart, counted through
     * unlockRetryCount. Failures move the count 0 to 1, 2 and 3; the failure at 3 resets it to 0
     * and restarts matching with startMatch(0).
     */
    public void unLockUser(HeartMatchData match) {
        mModel.heatMatchUnlock("V1", new HeartbeatUnlockRequest(match.getMatchedUid()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    // Each unLockUser call creates a new callback; the counter is carried over
                    // from the previous attempt.
                    public int retryCount = unlockRetryCount;

                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> call) {
                        LogUtils.i(TAG, "unLockUser,onStart");
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {

                        if (retryCount < 3) {
                            handler.postDelayed(() -> {
                                unlockRetryCount = retryCount + 1;
                                unLockUser(match);
                            }, 1500);
                        } else {
                            unlockRetryCount = 0;
                            startMatch(0);
                        }
                        LogUtils.i(TAG, "unLockUser,onError");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                        // The reset does not affect the catch-all branch below, because onError
                        // reads this callback's own retryCount copy.
                        unlockRetryCount = 0;
                        if (response.isSuccess() && response.getCode() == 0) {
                            // Only code 0 clears the lock on the match before publishing it again.
                            match.setLock(false);
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            matchData.setValue(match);
                            LogUtils.i(TAG, "unLockUser,onSuccess");
                        } else if (response.getCode() == 20000) {
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            matchData.setValue(match);
                            LogUtils.i(TAG, "unLockUser,balance not enough");
                        } else {
                            // Any other code counts as a failed attempt through onError and uses
                            // the same retry budget.
                            onError(call, new HttpError("fail"));
                        }
                    }
                });
    }

}
