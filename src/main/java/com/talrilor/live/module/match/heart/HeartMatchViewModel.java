/*
 * Runs a repeating fetch of heart-match candidates and hands them out one at a time. matchRunnable
 * requests one match from the repository, stores a good result in pendingMatches and then
 * reschedules itself. next() takes the queued match, publishes it through matchData and starts the
 * next fetch. startMatch removes any posted matchRunnable before posting it again, so repeated
 * calls leave one run waiting. A 40004 reply sets dailyLimitReached, which stops further fetching.
 * onCreate starts the loop and listens for HeartMatchEvent, and onDestroy stops the loop.
 */
package com.talrilor.live.module.match.heart;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.ShopPayViewModel;
import com.talrilor.live.data.eventbus.HeartMatchEvent;
import com.talrilor.live.data.source.http.request.HeartbeatUnlockRequest;
import com.talrilor.live.data.source.http.response.HeartMatchData;
import com.talrilor.live.module.common.mvvm.CommonViewModel;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.ExceptionLogger;
import unnamed.HttpCall;
import unnamed.EventTracker;
import unnamed.PreloadManager;
import unnamed.EventBusManager;
import unnamed.HttpCallback;
import unnamed.LogUtils;

public class HeartMatchViewModel extends CommonViewModel<DataRepository> {
    public static final String TAG = "HeartMatchViewModel";

    /**
     * The match currently on screen, set only through pushNewEntity.
     */
    public MutableLiveData<HeartMatchData> matchData = new MutableLiveData<>();
    public MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>(LoadStatus.IDLE);
    /**
     * Prefetched matches; push adds at the head and poll takes from the head. matchRunnable does
     * not fetch while this is non-empty.
     */
    public LinkedList<HeartMatchData> pendingMatches = new LinkedList<>();

    /**
     * Server time of the last HeartMatchEvent, or of construction; it is the start point for the
     * "duration" sent with heartbeat_next.
     */
    public long lastMatchTime = ServerTimeManager.get().getRealTime();

    /**
     * Set by a 40004 reply and never cleared here, so fetching stays stopped for the rest of this
     * ViewModel's life.
     */
    public boolean dailyLimitReached;

    /**
     * Cleared by next() when a waiting time is configured; onDestroy asks for the discount only
     * while this stays true.
     */
    public boolean shouldRequestDiscount = true;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the ViewModel, so every
     * posted runnable and callback here runs on that one thread.
     */
    public Handler handler = new Handler();

    public HeartMatchViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    public HeartMatchViewModel(@NonNull Application application) {
        super(application);
    }

    private void retryMatch() {
        startMatch(10000L);
    }

    /**
     * Removing first keeps at most one matchRunnable waiting; a delay of 0 runs it on the next
     * pass of the looper.
     */
    private void startMatch(long delayed) {
        handler.removeCallbacks(matchRunnable);
        handler.postDelayed(matchRunnable, delayed);
    }

    /**
     * RUNNING works as an in-flight lock. Each callback branch below replaces it with SUCCESS,
     * FAILURE or IDLE, which lets the next run through.
     */
    public Runnable matchRunnable = () -> {
        if (pendingMatches.size() >= 1) {
            return;
        }
        if (loadStatus.getValue() != null && loadStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        loadStatus.setValue(LoadStatus.RUNNING);

        HashMap<String, String> params = new HashMap<>();
        // The index goes up once per request, including requests that later fail.
        mModel.addHeartMatchIndex();
        mModel.heatMatch("V1", params)
                .bindToLifecycle(this, Lifecycle.Event.ON_PAUSE)
                .enqueue(new HttpCallback<BaseResponse<HeartMatchData>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<HeartMatchData>> call) {
                        LogUtils.i(TAG, "heatMatch,onStart");
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<HeartMatchData>> call, HttpError error) {
                        LogUtils.i(TAG, "heatMatch,onError:" + error);
                        loadStatus.setValue(LoadStatus.FAILURE);
                        retryMatch();
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<HeartMatchData>> call, BaseResponse<HeartMatchData> response) {
                        // Only isSuccess() together with code 0 and data counts as a match. Code 40004
                        // means the daily limit. Anything else goes through onError, which sets
                        // FAILURE and retries after 10 s.
                        if (response.isSuccess() && response.getCode() == 0 && response.getData() != null) {
                            LogUtils.i(TAG, "heatMatch,onSuccess:" + response.toString());
                            HeartMatchData matchData = response.getData();
                            // A locked match is still queued and shown, but it also sets the
                            // repository's daily-limit flag.
                            if (matchData.isLock()) {
                                mModel.setHeartDailyLimit(true);
                            }
                            // The video starts preloading now so the match can play at once;
                            // next() removes the preload task when it takes the match.
                            if (!TextUtils.isEmpty(matchData.getVideo())) {
                                PreloadManager.getInstance().addPreloadTask(matchData.getVideo(), null);
                            }
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            pendingMatches.push(matchData);
                            // This run returns at once because the queue now holds a match.
                            // Fetching starts again only after next() polls the queue and calls
                            // startMatch(0).
                            startMatch(0);
                        } else if (response.getCode() == 40004) {
                            dailyLimitReached = true;
                            mModel.setHeartDailyLimit(true);
                            mModel.setHeartDailyOpenTime(ServerTimeManager.get().getRealTime());
                            loadStatus.setValue(LoadStatus.IDLE);
                        } else {
                            this.onError(call, new HttpError("success response,but empty data"));
                        }
                    }
                });
    };

    /**
     * True only when the config value is exactly "1"; a null value gives false.
     */
    public boolean isEnableMediaCallPassive() {
        return "1".equals(mModel.getUserConfig().getCallNotification());
    }

    /**
     * With a positive waiting time (for example 5 becomes 5000 > 0), it closes the screen, sends
     * "token_start_heart_match" and leaves the queue untouched. Otherwise it shows the next queued
     * match.
     */
    public void next() {
        long inactiveTime = getUserConfig().getHeartbeatMatchWaitingTime();
        if (inactiveTime * 1000 > 0) {
            shouldRequestDiscount = false;
            postFinishActivityEvent();
            EventBusManager.getDefault().sendNoMsg("token_start_heart_match");
        } else {
            HeartMatchData matchData = pendingMatches.poll();
            if (matchData != null) {
                pushNewEntity(matchData);
                PreloadManager.getInstance().removePreloadTask(matchData.getVideo());
            }
            // Once the limit is reached, a match that is still queued is shown first. The limit
            // event fires only when the poll finds nothing left.
            if (dailyLimitReached) {
                if (matchData == null) {
                    EventBusManager.getDefault().sendNoMsg("token_heart_match_limit");
                }
            } else {
                startMatch(0);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first fetch is posted directly without a delay; onDestroy removes it if it has not
        // run yet.
        handler.post(matchRunnable);
        // Each event moves to the next match and reports how long the previous one stayed.
        // video_satus is "2" while the video was still loading and "1" otherwise.
        EventBusManager.getDefault().register(this, HeartMatchEvent.class, HeartMatchEvent.class, event -> {
            next();
            try {
                JSONObject paramsMap = new JSONObject();
                paramsMap.put("duration", ServerTimeManager.get().getRealTime() - lastMatchTime);
                paramsMap.put("reason_char", String.valueOf(event.reason));
                paramsMap.put("video_satus", event.videoLoading ? "2" : "1");
                EventTracker.getInstance().sendEvent("heartbeat_next", paramsMap);
            } catch (Exception e) {
                ExceptionLogger.e(e);
            }
            // The reset comes after the report, so the next duration is measured from this event.
            lastMatchTime = ServerTimeManager.get().getRealTime();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a pending fetch from running after destroy.
        handler.removeCallbacks(matchRunnable);
        if (shouldRequestDiscount) {
            // The ShopPayViewModel comes from the app-level provider, not from this ViewModel's
            // scope.
            VideoChatApp.get().getAppViewModelProvider().get(ShopPayViewModel.class).requestDiscountDiamond("2");
        }
    }

    public void pushNewEntity(HeartMatchData matchInfo) {
        matchData.setValue(matchInfo);
    }

    /**
     * Retries every 1.5 s while times is below 3, so a call that starts at times 0 makes up to
     * four attempts before it falls back to startMatch(0).
     */
    private void unLockUser(HeartMatchData matchInfo, int times) {

        mModel.heatMatchUnlock("V1", new HeartbeatUnlockRequest(matchInfo.getMatchedUid()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<Void>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<Void>> response) {
                        LogUtils.i(TAG, "unLockUser,onStart");
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<Void>> response, HttpError error) {
                        if (times < 3) {
                            handler.postDelayed(() -> unLockUser(matchInfo, times + 1), 1500L);
                        } else {
                            startMatch(0);
                        }
                        LogUtils.i(TAG, "unLockUser,onError");
                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<Void>> response, BaseResponse<Void> body) {
                        // Code 0 clears the lock before queueing. Code 20000 queues the match
                        // while it is still locked, and fetching continues either way.
                        if (body.isSuccess() && body.getCode() == 0) {
                            matchInfo.setLock(false);
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            pendingMatches.push(matchInfo);
                            startMatch(0);
                            LogUtils.i(TAG, "unLockUser,onSuccess");
                        } else if (body.getCode() == 20000) {
                            loadStatus.setValue(LoadStatus.SUCCESS);
                            pendingMatches.push(matchInfo);
                            startMatch(0);
                            LogUtils.i(TAG, "unLockUser,balance not enough");
                        } else {
                            // Any other code takes the same retry path as a network error.
                            this.onError(response, new HttpError("fail"));
                        }
                    }
                });
    }
}
