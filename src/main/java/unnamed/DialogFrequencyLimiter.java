/*
 * Singleton that drives in-app push dialogs: it fetches remote rule configs, turns each into a
 * foreground or background strategy handler, and polls those handlers once a second, starting or
 * stopping each depending on whether the app is in the foreground. When a push type is requested,
 * prepareToShow first runs the canShowDialog gate, loads the data that type needs asynchronously,
 * and hands it to a matching show method that checks the gate again before creating the dialog and
 * passing it to the window manager on the top activity. The strategy list and the scheduled task
 * are shared state: initializePush must fetch config before polling starts, and stopPushTask
 * cancels polling and empties the list.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.AppConfigResponse;
import com.talrilor.live.data.source.http.response.BaseUserInfoEntity;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.data.source.http.response.PushConfigListResponse;
import com.talrilor.live.data.source.http.response.PushConfigResponse;
import com.talrilor.live.data.source.http.response.ShopProductInfo;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.lrpush.PushDialogType;
import com.talrilor.live.module.lrpush.dialog.AddFriendPushDialog;
import com.talrilor.live.module.lrpush.dialog.DiamondPushDialog;
import com.talrilor.live.module.lrpush.dialog.FieryVideoPushDialog;
import com.talrilor.live.module.lrpush.dialog.HeartMatchPushDialog;
import com.talrilor.live.module.lrpush.dialog.MultiRecommendPushDialog;
import com.talrilor.live.module.lrpush.dialog.NewDiamondPushDialog;
import com.talrilor.live.module.lrpush.dialog.SimulationCallPushDialog;
import com.talrilor.live.module.lrpush.dialog.SingleRecommendPushDialog;
import com.talrilor.live.module.lrpush.dialog.SlotsMachinePushDialog;
import com.talrilor.live.module.lrpush.dialog.TwoRecommendPushDialog;
import com.talrilor.live.module.lrpush.dialog.VideoMatchPushDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DialogFrequencyLimiter {
    /**
     * Written once under the class lock in getInstance; volatile makes the fully built instance
     * visible to threads that read it outside the lock.
     */
    public static volatile DialogFrequencyLimiter instance;
    /**
     * Main-looper handler that the task scheduler is built with.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskScheduler taskScheduler = new TaskScheduler(handler);
    /**
     * Rebuilt by each config fetch that returns a result and emptied by stopPushTask; the polling
     * runnable, the click counters and getConfigTag all read this same list.
     */
    public final ArrayList<PushDialogHandler> pushStrategies = new ArrayList<>();
    /**
     * Non-null only between initPushTask and stopPushTask, which is what isPushTaskRunning
     * reports.
     */
    public TaskScheduler.ScheduledTask scheduledTask;
    /**
     * Only read and written through its accessors in this class.
     */
    public boolean appGotoBackground = false;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static DialogFrequencyLimiter getInstance() {
        if (instance == null) {
            synchronized (DialogFrequencyLimiter.class) {
                if (instance == null) {
                    instance = new DialogFrequencyLimiter();
                }
            }
        }
        return instance;
    }

    /**
     * Only rule types 1 and 2 produce handlers; any other type is skipped. Unit ids count per kind
     * from 1, so a result of types [1, 2, 1] yields ForegroundPushStrategy-1,
     * BackgroundPushStrategy-1 and ForegroundPushStrategy-2, and these ids are what the click
     * counters and getConfigTag match against.
     */
    private void getRemoteConfig(Runnable listener) {
        DebugLogger.i("LRPushManager", "拉取远程配置");
        PushDataLoader.getConfigListData(response -> {
            DebugLogger.i("LRPushManager", "远程配置 ->" + response);
            List<PushConfigResponse> result = response.getResult();
            // A null result leaves the previous handlers in place, and the listener below then
            // still runs if that old list is non-empty.
            if (result != null) {
                pushStrategies.clear();
                int foregroundCount = 0;
                int backgroundCount = 0;
                for (PushConfigResponse item : result) {
                    if (item.getRuleType() == 1) {
                        foregroundCount++;
                        DebugLogger.i("LRPushManager", "生成前台在线规则");
                        PushDialogHandler pushStrategy = new PushDialogController();
                        pushStrategy.setPushUnitId("ForegroundPushStrategy-" + foregroundCount);
                        // Foreground handlers read the online configs while background ones read
                        // the back-online configs; both kinds get the item's actions.
                        pushStrategy.parseConfigData(item.getOnlineConfigs(), item.getActions());
                        pushStrategies.add(pushStrategy);
                    } else if (item.getRuleType() == 2) {
                        backgroundCount++;
                        DebugLogger.i("LRPushManager", "生成后台在线规则");
                        PushDialogHandler pushStrategy = new BackgroundPushStrategy();
                        pushStrategy.setPushUnitId("BackgroundPushStrategy-" + backgroundCount);
                        pushStrategy.parseConfigData(item.getBackOnlineConfigs(), item.getActions());
                        pushStrategies.add(pushStrategy);
                    }
                }
            }
            // The listener (initPushTask when called from initializePush) runs only when at least
            // one handler exists, so a config with no rule of type 1 or 2 never starts polling.
            if (pushStrategies.size() > 0 && listener != null) listener.run();
        });
    }

    /**
     * The top activity is cast to AppCompatActivity to reach its fragment manager; another
     * activity type throws ClassCastException, which is caught and logged, and a null top activity
     * shows nothing.
     */
    private void showDialog(DialogController dialogController) {
        try {
            AppCompatActivity activity = (AppCompatActivity) AppLifecycleMonitor.getInstance().getTopActivity();
            if (activity != null) {
                DialogWindowConfig dialogWindowConfig = new DialogWindowConfig.Builder()
                        .priority(99)
                        .window(dialogController)
                        .setAutoShowNext(true)
                        .setCanShow(true)
                        .setWindowName(dialogController.getClassName())
                        .build();
                DialogWindowManager.getInstance().showWindow(activity, activity.getSupportFragmentManager(), dialogWindowConfig);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * 检测部分页面不能弹出弹窗
     */
    public boolean canShowDialog() {
        // 1. 存在高优先级页面
        if (ActionCounter.getInstance().hasPushHighPriorityPage()) {
            // Each outcome sends exactly one tracking event: "0" plus the reason code of the first
            // failed check, or "1" and "0" when all pass; the checks run in this order and stop at
            // the first failure.
            CardEventTracker.pushFirstShowResultEvent("0", "1");
            return false;
        }

        // 2. App 在前台时，已经有弹窗显示
        if (AppLifecycleMonitor.getInstance().isAppForeground() && DialogWindowManager.getInstance().hasShowingWindow()) {
            CardEventTracker.pushFirstShowResultEvent("0", "2");
            return false;
        }

        // 3. 当前的页面不是 App 内的页面
        Activity topActivity = AppLifecycleMonitor.getInstance().getTopActivity();
        // A null top activity passes this check; only a non-null activity whose class name lacks
        // the app package is rejected.
        if (topActivity != null && !topActivity.getClass().getName().contains("com.talrilor.live")) {
            CardEventTracker.pushFirstShowResultEvent("0", "3");
            return false;
        }

        CardEventTracker.pushFirstShowResultEvent("1", "0");
        return true;
    }

    /**
     * Matching ignores case and considers only BackgroundPushStrategy handlers; every handler with
     * that id gets clickToCutShowCount, not just the first. getInstance() returns this same
     * object.
     */
    public void clickToCutBackgroundShowCount(String pushUnitId) {
        ArrayList<PushDialogHandler> pushStrategies = getInstance().getPushStrategyList();
        if (pushStrategies != null) {
            for (PushDialogHandler pushStrategy : pushStrategies) {
                if (pushStrategy instanceof BackgroundPushStrategy) {
                    if (pushStrategy.getPushUnitId().equalsIgnoreCase(pushUnitId)) {
                        pushStrategy.clickToCutShowCount();
                    }
                }
            }
        }
    }

    /**
     * Same lookup as the background variant but limited to PushDialogController handlers, so a
     * background id passed here changes nothing.
     */
    public void clickToCutForegroundShowCount(String pushUnitId) {
        ArrayList<PushDialogHandler> pushStrategies = getInstance().getPushStrategyList();
        if (pushStrategies != null) {
            for (PushDialogHandler pushStrategy : pushStrategies) {
                if (pushStrategy instanceof PushDialogController) {
                    if (pushStrategy.getPushUnitId().equalsIgnoreCase(pushUnitId)) {
                        pushStrategy.clickToCutShowCount();
                    }
                }
            }
        }
    }

    /**
     * Returns the tag of the first handler of either kind whose id matches ignoring case, or "0"
     * when none matches, including when the list is empty.
     */
    public String getConfigTag(String pushUnitId) {
        ArrayList<PushDialogHandler> pushStrategies = getInstance().getPushStrategyList();
        if (pushStrategies != null) {
            for (PushDialogHandler pushStrategy : pushStrategies) {
                if (pushStrategy.getPushUnitId().equalsIgnoreCase(pushUnitId)) {
                    return pushStrategy.getConfigTag();
                }
            }
        }
        return "0";
    }

    public ArrayList<PushDialogHandler> getPushStrategyList() {
        return pushStrategies;
    }

    /**
     * Scheduled with no initial delay and a one-second period; the returned task is kept so
     * stopPushTask can cancel it.
     */
    public void initPushTask() {
        DebugLogger.i("LRPushManager", "开始轮训推送任务");
        scheduledTask = taskScheduler.schedule(createRunnable(), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Each tick re-decides every handler from current state: a foreground handler is checked only
     * while the app is in the foreground and not showing its dialog, otherwise stopped; a
     * background handler is the mirror, stopped in the foreground and checked in the background.
     * Handlers of any other class are left alone.
     */
    private Runnable createRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                for (PushDialogHandler pushStrategy : pushStrategies) {
                    if (pushStrategy instanceof PushDialogController) {
                        if (AppLifecycleMonitor.getInstance().isAppForeground() && !((PushDialogController) pushStrategy).isShowDialog()) {
                            pushStrategy.checkPushTask();
                        } else {
                            pushStrategy.stopPushTask();
                        }
                    } else if (pushStrategy instanceof BackgroundPushStrategy) {
                        if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                            pushStrategy.stopPushTask();
                        } else {
                            pushStrategy.checkPushTask();
                        }
                    }
                }
            }
        };
    }

    /**
     * Waits 8000 ms when a splash ad is shown and 1000 ms otherwise, then fetches config and
     * starts polling only if that fetch produced handlers.
     */
    public void initializePush(boolean splashAd) {
        ThreadUtils.runOnUIThread(() -> getRemoteConfig(this::initPushTask), splashAd ? 8000 : 1000);
    }

    public boolean isAppGotoBackground() {
        return appGotoBackground;
    }

    /**
     * True from initPushTask until stopPushTask nulls the task.
     */
    public boolean isPushTaskRunning() {
        return scheduledTask != null;
    }

    /**
     * The gate is tested here before any load, and again inside each show method because the data
     * arrives later in a callback when state may have changed; synchronized covers only this
     * dispatch, not the callbacks. A type without a branch here does nothing, and every
     * board-based type needs a non-null, non-empty record list before anything is shown.
     */
    public synchronized void prepareToShow(PushDialogType pushType) {
        // 判断是否可弹推送
        if (!canShowDialog()) return;

        if (pushType == PushDialogType.DIAMOND) {
            PushDataLoader.getDiamondLimitData(shopProductInfo -> showDiamondDialog(shopProductInfo));
        } else if (pushType == PushDialogType.VIDEO_MATCH) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showVideoMatchDialog(fairyBoardResponseData);
            }, pushType);
        } else if (pushType == PushDialogType.ADD_FRIEND) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showAddFriendDialog(fairyBoardResponseData);
            }, pushType);
        } else if (pushType == PushDialogType.FIERY_VIDEO) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showFieryVideoDialog(fairyBoardResponseData);
            }, pushType);
        } else if (pushType == PushDialogType.HEART_MATCH) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showHeartVideoDialog(fairyBoardResponseData);
            }, pushType);
        } else if (pushType == PushDialogType.MULTI_RECOMMEND) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showMultiRecommendDialog(fairyBoardResponseData.getRecords());
            }, pushType);
        } else if (pushType == PushDialogType.SINGLE_RECOMMEND) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                try {
                    if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0) {
                        // One record index is picked uniformly from 0 to size-1, then that user's
                        // info is fetched by uid before the single-recommend dialog is shown with
                        // video enabled.
                        Random mRandom = new Random();
                        int firstIndex = mRandom.nextInt(fairyBoardResponseData.getRecords().size());
                        FairyBoardResponseData.FairyBoardResponse item = fairyBoardResponseData.getRecords().get(firstIndex);
                        PushDataLoader.getUserInfo(item.getUid(), userInfoEntity -> showSingleRecommendDialog(userInfoEntity, item, true));
                    }
                } catch (Exception e) {
                    Logger2.e(e);
                }
            }, pushType);
        } else if (pushType == PushDialogType.SIMULATION_CALL) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0) {
                    int index = RandomUtils.getRandom(fairyBoardResponseData.getRecords().size());
                    FairyBoardResponseData.FairyBoardResponse entity = fairyBoardResponseData.getRecords().get(index);
                    // 模拟来电
                    showSimulationCallDialog(entity);
                }
            }, pushType);
        } else if (pushType == PushDialogType.SLOT_MACHINE) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0) {
                    // Two loads run in sequence: non-empty board records first, then slot data,
                    // which must be non-null; failing either shows nothing.
                    PushDataLoader.getSlotData(data -> {
                        if (data != null) {
                            // Slot 机
                            showSlotMachineDialog(fairyBoardResponseData, data);
                        }
                    });
                }
            }, pushType);
        } else if (pushType == PushDialogType.TWO_RECOMMEND) {
            PushDataLoader.getFairyBoardData(fairyBoardResponseData -> {
                if (fairyBoardResponseData != null && fairyBoardResponseData.getRecords() != null && fairyBoardResponseData.getRecords().size() > 0)
                    showTwoRecommendDialog(fairyBoardResponseData.getRecords());
            }, pushType);
        } else if (pushType == PushDialogType.NEW_DIAMOND) {
            PushDataLoader.getDiamondLimitData(shopProductInfo -> showNewDiamondDialog(shopProductInfo));
        }
    }

    public void setAppGotoBackground(boolean appGotoBackground) {
        this.appGotoBackground = appGotoBackground;
    }

    /**
     * Scans records in order, keeping those with friendType -1 and stopping at four; the dialog
     * appears only with four, so ten records of which three have friendType -1 show nothing. A
     * null record list throws inside the try and is only logged.
     */
    public void showAddFriendDialog(FairyBoardResponseData responseData) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;

        try {
            ArrayList<FairyBoardResponseData.FairyBoardResponse> addFriendAnchorList = new ArrayList<>();
            for (FairyBoardResponseData.FairyBoardResponse record : responseData.getRecords()) {
                if (record.getFriendType() == -1) {
                    addFriendAnchorList.add(record);
                    if (addFriendAnchorList.size() >= 4) {
                        break;
                    }
                }
            }
            if (addFriendAnchorList.size() >= 4) {
                // 动态多好友
                showDialog(AddFriendPushDialog.create(addFriendAnchorList, "push"));
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * getInstance() is this same object, so this is the ordinary gate.
     */
    public void showDiamondDialog(ShopProductInfo shopProductInfo) {
        // 判断是否可以弹出弹窗
        if (getInstance().canShowDialog()) showDialog(DiamondPushDialog.create(shopProductInfo, "push"));
    }

    /**
     * Shows one random record; an empty list makes nextInt(0) throw IllegalArgumentException,
     * which the catch logs, so nothing is shown.
     */
    public void showFieryVideoDialog(FairyBoardResponseData responseData) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;
        try {
            int size = responseData.getRecords().size();
            Random mRandom = new Random();
            int firstIndex = mRandom.nextInt(size);
            FairyBoardResponseData.FairyBoardResponse anchorInfo = responseData.getRecords().get(firstIndex);
            if (anchorInfo != null) {
                // 火爆信息流
                showDialog(FieryVideoPushDialog.create(anchorInfo, "push"));
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Same random pick and empty-list handling as showFieryVideoDialog, but builds the heart-match
     * dialog.
     */
    public void showHeartVideoDialog(FairyBoardResponseData responseData) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;
        try {
            int size = responseData.getRecords().size();
            Random mRandom = new Random();
            int firstIndex = mRandom.nextInt(size);
            FairyBoardResponseData.FairyBoardResponse anchorInfo = responseData.getRecords().get(firstIndex);
            if (anchorInfo != null) {
                // 心动匹配
                showDialog(HeartMatchPushDialog.create(anchorInfo, "push"));
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * The whole list is passed on, with no trimming or size check here.
     */
    public void showMultiRecommendDialog(ArrayList<FairyBoardResponseData.FairyBoardResponse> anchorList) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;
        // 动态多推荐
        showDialog(MultiRecommendPushDialog.create(anchorList, "push"));

    }

    public void showNewDiamondDialog(ShopProductInfo shopProductInfo) {
        // 判断是否可以弹出弹窗
        if (getInstance().canShowDialog()) showDialog(NewDiamondPushDialog.create(shopProductInfo, "push"));
    }

    /**
     * A null anchor shows nothing; exceptions from the gate or from dialog creation are logged.
     */
    public void showSimulationCallDialog(FairyBoardResponseData.FairyBoardResponse anchorInfo) {
        try {
            // 判断是否可以弹出弹窗
            if (!canShowDialog()) return;
            if (anchorInfo != null) {
                // 模拟来电
                showDialog(SimulationCallPushDialog.create(anchorInfo, "push"));
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * After showing, the record's exposure is reported at most once: the flag is set before
     * sending, so a later call with the same record object skips the report. Reporting also needs
     * a stored local user, whose uid goes into the request.
     */
    public void showSingleRecommendDialog(UserInfoEntity userInfoEntity, FairyBoardResponseData.FairyBoardResponse anchorInfo, boolean showVideo) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;

        try {
            // 动态单推荐
            showDialog(SingleRecommendPushDialog.create(userInfoEntity, "push", showVideo, anchorInfo));

            BaseUserInfoEntity userInfo = LocalDataSourceImpl.getInstance().getUserInfo();
            if (userInfo != null && !anchorInfo.isExposure()) {
                // 上报主播曝光信息
                FeedExposureRequest feedExposureRequest = new FeedExposureRequest("13");
                anchorInfo.setExposure(true);
                feedExposureRequest.getAnchors().add(FeedExposureRequest.Info.buildFairyBoardInfo(userInfo.getUid(), anchorInfo, "13"));
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(feedExposureRequest);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Shown only when app config exists, none of the three slot values is -1, and a local user is
     * stored; otherwise it returns silently.
     */
    public void showSlotMachineDialog(FairyBoardResponseData responseData, CommodityResponse.Data data) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;

        AppConfigResponse appConfig = LocalDataSourceImpl.getInstance().getAppConfig();
        if (appConfig != null) {
            // 倒计时、免费次数、单次可玩次数均已配置时才弹出
            int countdown = appConfig.getPushSlotMachineCountdown();
            int freeTimes = appConfig.getPushSlotMachineFreeTimes();
            int singleAllowable = appConfig.getPushSlotMachineSingleAllowableNumber();
            if (countdown != -1 && freeTimes != -1 && singleAllowable != -1) {
                if (LocalDataSourceImpl.getInstance().getUserInfo() == null) return;
                SlotsMachinePushDialog mSlotMachinePushDialog = SlotsMachinePushDialog.create(responseData, data, "push");
                mSlotMachinePushDialog.setOnSlotListener(new SlotsMachinePushDialog.OnSlotListener() {
                    @Override
                    public void startSlot() {
                    }
                });
                showDialog(mSlotMachinePushDialog);
            }
        }
    }

    public void showTwoRecommendDialog(ArrayList<FairyBoardResponseData.FairyBoardResponse> anchorList) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;
        // 动态双推荐
        showDialog(TwoRecommendPushDialog.create(anchorList, "push"));
    }

    public void showVideoMatchDialog(FairyBoardResponseData responseData) {
        // 判断是否可以弹出弹窗
        if (!canShowDialog()) return;
        // 视频匹配推送
        showDialog(VideoMatchPushDialog.create(responseData, "push"));

    }

    /**
     * Cancels and forgets the task so isPushTaskRunning turns false, then empties the handlers;
     * restarting needs a new config fetch through initializePush, since initPushTask alone would
     * poll an empty list.
     */
    public void stopPushTask() {
        DebugLogger.i("LRPushManager", "停止推送任务");
        if (scheduledTask != null) {
            taskScheduler.cancel(scheduledTask);
            scheduledTask = null;
        }
        pushStrategies.clear();
    }

    /**
     * Private so instances come only from getInstance.
     */
    private DialogFrequencyLimiter() {
    }
}
