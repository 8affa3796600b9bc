/*
 * Turns a requested push dialog type into an on-screen dialog. prepareToShow checks
 * DialogFrequencyLimiter, asks PushDataLoader for the data that type needs and, inside the
 * callback and only while the app is in the foreground, hands the data to the matching show
 * method. Most show methods check the limiter again, build the dialog fragment, attach show and
 * dismiss listeners that flip dialogShowing and, for most types, a click-style listener that calls
 * clickToCutShowCount, then pass the fragment to showDialog. showDialog hands the fragment to
 * DialogWindowManager on the top activity and increments the inherited showCount. dialogShowing is
 * the only field declared here and is read through isShowDialog.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.common.architecture.base.BaseDialogBindingFragment;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.AppConfigResponse;
import com.talrilor.live.data.source.http.response.BaseUserInfoEntity;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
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
import java.util.Random;

public class PushDialogController extends PushDialogHandler {
    /**
     * Set to true by the show listener and back to false by the dismiss listener that every show
     * method below attaches to its fragment.
     */
    public boolean dialogShowing;

    /**
     * Wraps the fragment in a window config at priority 99 with auto-show-next on, named after the
     * fragment's class, and shows it on whatever activity is currently on top; with no top
     * activity nothing is shown and no counter moves.
     */
    private void showDialog(DialogController controller) {
        try {
            // A top activity that is not an AppCompatActivity makes this cast throw, which the
            // catch below logs, so no dialog and no count.
            AppCompatActivity activity = (AppCompatActivity) AppLifecycleMonitor.getInstance().getTopActivity();
            if (activity != null) {
                DialogWindowConfig config = new DialogWindowConfig.Builder()
                        .priority(99)
                        .window(controller)
                        .setAutoShowNext(true)
                        .setCanShow(true)
                        .setWindowName(controller.getClassName())
                        .build();
                DialogWindowManager.getInstance().showWindow(activity, activity.getSupportFragmentManager(), config);
                // The count rises as soon as showWindow returns without throwing, not when the
                // show listener fires, so a window the manager does not display at once is still
                // counted.
                showCount++;
                showToCutShowCount();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; if it happens before the increment, showCount
            // and showToCutShowCount are left untouched.
            Logger2.e(e);
        }
    }

    /**
     * Reports the flag kept by the show and dismiss listeners, not whether a dialog is queued.
     */
    public boolean isShowDialog() {
        return dialogShowing;
    }

    @Override
    public synchronized void prepareToShow(PushDialogType dialogType) {
        // Refusing here avoids loading data for a dialog the limiter would block anyway.
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // The two diamond types load limit data and pass it on without a null check; every other
        // type loads board data for its own type and needs a non-empty record list. A type not
        // matched by any branch is ignored.
        if (dialogType == PushDialogType.DIAMOND) {
            PushDataLoader.getDiamondLimitData(data -> {
                // Foreground is tested when the data arrives, so a request made in the foreground
                // is dropped if the app has gone to the background meanwhile.
                if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                    showDiamondDialog(data);
                }
            });
        } else if (dialogType == PushDialogType.VIDEO_MATCH) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                showVideoMatchDialog(data);
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.ADD_FRIEND) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                showAddFriendDialog(data);
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.FIERY_VIDEO) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                showFieryVideoDialog(data);
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.HEART_MATCH) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                showHeartVideoDialog(data);
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.MULTI_RECOMMEND) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                // The whole record list is passed; which records appear is left to
                                // the dialog.
                                showMultiRecommendDialog(data.getRecords());
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.SINGLE_RECOMMEND) {
            PushDataLoader.getFairyBoardData(data -> {
                        try {
                            if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                                // One record is drawn at random; with 5 records the index is 0 to
                                // 4. Its uid is then used for a second load of the full user info,
                                // and the dialog opens from that callback with isFromList false.
                                FairyBoardResponse response = data.getRecords().get(new Random().nextInt(data.getRecords().size()));
                                if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                    PushDataLoader.getUserInfo(response.getUid(), userInfoEntity -> showSingleRecommendDialog(userInfoEntity, response, false));
                                }
                            }
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.SIMULATION_CALL) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            // The record is chosen before the foreground check, so the draw
                            // happens even when the dialog is then skipped.
                            int randomNo = RandomUtils.getRandom(data.getRecords().size());
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                showSimulationCallDialog(data.getRecords().get(randomNo));
                            }
                        }

                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.SLOT_MACHINE) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                // The slot machine needs two loads in a row: board data first,
                                // then commodity data; a null commodity result shows nothing.
                                // Foreground is checked only before the second load starts.
                                PushDataLoader.getSlotData(commodityData -> {
                                    if (commodityData != null) {
                                        showSlotMachineDialog(data, commodityData);
                                    }
                                });
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.TWO_RECOMMEND) {
            PushDataLoader.getFairyBoardData(data -> {
                        if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                            if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                                // The full record list is passed unchanged.
                                showTwoRecommendDialog(data.getRecords());
                            }
                        }
                    },
                    dialogType
            );
        } else if (dialogType == PushDialogType.NEW_DIAMOND) {
            PushDataLoader.getDiamondLimitData(data -> {
                if (AppLifecycleMonitor.getInstance().isAppForeground()) {
                    showNewDiamondDialog(data);
                }
            });
        }
    }


    /**
     * 找朋友推送
     *
     */
    public void showAddFriendDialog(FairyBoardResponseData data) {
        // Checked again because the limiter may have changed while the data was loading.
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        try {
            ArrayList<FairyBoardResponse> userList = new ArrayList<>();
            // Collects the first records whose friendType is -1 and stops at four; with friendType
            // values -1, 0, -1, -1, 1, -1 the picks are the first, third, fourth and sixth
            // records.
            for (FairyBoardResponse record : data.getRecords()) {
                if (record.getFriendType() != -1) {
                    continue;
                }
                userList.add(record);
                if (userList.size() >= 4) {
                    break;
                }
            }
            // Fewer than four qualifying records means no dialog at all, e.g. three records with
            // friendType -1 show nothing.
            if (userList.size() >= 4) {
                BaseDialogFragment dialogFragment = AddFriendPushDialog.create(userList, pageSource);
                dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
                dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
                showDialog(dialogFragment);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }


    /**
     * 推荐钻石
     */
    public void showDiamondDialog(ShopProductInfo info) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // No click listener is attached, so diamond dialogs never call clickToCutShowCount.
        BaseDialogBindingFragment dialogFragment = DiamondPushDialog.create(info, pageSource);
        dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
        dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
        showDialog(dialogFragment);
    }

    /**
     * 热门视频
     */
    public void showFieryVideoDialog(FairyBoardResponseData data) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        try {
            int dataLen = data.getRecords().size();
            // Random.nextInt throws IllegalArgumentException on an empty list; the catch below
            // logs it and nothing is shown.
            FairyBoardResponse response = data.getRecords().get(new Random().nextInt(dataLen));
            // A null entry in the record list is skipped rather than shown.
            if (response != null) {
                FieryVideoPushDialog dialogFragment = FieryVideoPushDialog.create(response, pageSource);
                dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
                dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
                // A click on the dialog calls the inherited clickToCutShowCount.
                dialogFragment.setOnClickListener(() -> clickToCutShowCount());
                showDialog(dialogFragment);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * 心动匹配
     */
    public void showHeartVideoDialog(FairyBoardResponseData data) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        try {
            int dataLen = data.getRecords().size();
            // Same random pick and empty-list behaviour as the hot-video dialog.
            FairyBoardResponse response = data.getRecords().get(new Random().nextInt(dataLen));
            if (response != null) {
                HeartMatchPushDialog dialogFragment = HeartMatchPushDialog.create(response, pageSource);
                dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
                dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
                dialogFragment.setOnClickListener(() -> clickToCutShowCount());
                showDialog(dialogFragment);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * 多个推荐
     */
    public void showMultiRecommendDialog(ArrayList<FairyBoardResponse> responseList) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // There is no try block here, so an exception from create reaches the caller, which is the
        // loader callback in prepareToShow.
        MultiRecommendPushDialog dialogFragment = MultiRecommendPushDialog.create(responseList, pageSource);
        dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
        dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
        dialogFragment.setOnClickListener(() -> clickToCutShowCount());
        showDialog(dialogFragment);
    }


    /**
     * 新钻石推荐
     */
    public void showNewDiamondDialog(ShopProductInfo info) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // As with the older diamond dialog, no click listener is set.
        BaseDialogBindingFragment dialogFragment = NewDiamondPushDialog.create(info, pageSource);
        dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
        dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
        showDialog(dialogFragment);
    }

    /**
     * 模拟来电弹窗
     *
     * @param response 用户信息
     */
    public void showSimulationCallDialog(FairyBoardResponse response) {
        // This method does not ask the limiter itself; on the prepareToShow path the only limiter
        // check is the one made before the data load.
        try {
            if (response != null) {
                SimulationCallPushDialog dialogFragment = SimulationCallPushDialog.create(response, pageSource);
                dialogFragment.setOnShowListener(dialogFragment12 -> dialogShowing = true);
                dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
                // Answering the simulated call, not a plain click, is what calls
                // clickToCutShowCount.
                dialogFragment.setOnAnswerListener(() -> clickToCutShowCount());
                showDialog(dialogFragment);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }


    /**
     * 单个推荐推送
     */
    public void showSingleRecommendDialog(UserInfoEntity infoEntity, FairyBoardResponse response, boolean isFromList) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        try {
            SingleRecommendPushDialog dialogFragment = SingleRecommendPushDialog.create(infoEntity, pageSource, isFromList, response);
            dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
            dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
            dialogFragment.setOnClickListener(() -> clickToCutShowCount());
            // Exposure is reported after the hand-off whether or not the window actually appears.
            showDialog(dialogFragment);
            //上报feed流曝光信息请求
            BaseUserInfoEntity baseUserInfoEntity = LocalDataSourceImpl.getInstance().getUserInfo();
            // Reported at most once per response object, and only when local user info exists; a
            // null response throws here and is caught below after the dialog was already handed
            // off.
            if (baseUserInfoEntity != null && !response.isExposure()) {
                // The same "13" value goes into both the request and its per-anchor info.
                FeedExposureRequest request = new FeedExposureRequest("13");
                // The flag is set before sending, so a second call with the same response does not
                // report again even if sending fails.
                response.setExposure(true);
                FeedExposureRequest.Info info = FeedExposureRequest.Info.buildFairyBoardInfo(baseUserInfoEntity.getUid(), response, "13");
                request.getAnchors().add(info);
                // The request goes through the app-scoped IMViewModel, not a view model tied to
                // the dialog.
                VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).sendFeedExposure(request);
            }

        } catch (Exception e) {
            Logger2.e(e);
        }
    }


    public void showSlotMachineDialog(FairyBoardResponseData data, CommodityResponse.Data commodityData) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // Without cached app config no slot machine dialog is shown.
        AppConfigResponse response = LocalDataSourceImpl.getInstance().getAppConfig();
        if (response != null) {
            int countDownTime = response.getPushSlotMachineCountdown();
            int freeTimes = response.getPushSlotMachineFreeTimes();
            int exposure = response.getPushSlotMachineSingleAllowableNumber();
            // Any of the three settings at -1 turns the dialog off; a countdown of 30 with free
            // times -1 shows nothing. The values are read here only for this test.
            if (countDownTime != -1 && freeTimes != -1 && exposure != -1) {
                // A slot machine dialog also needs cached user info; without it the call returns
                // quietly.
                if (LocalDataSourceImpl.getInstance().getUserInfo() == null) {
                    return;
                }
                SlotsMachinePushDialog dialogFragment = SlotsMachinePushDialog.create(data, commodityData, pageSource);
                dialogFragment.setOnShowListener(dialogFragment12 -> dialogShowing = true);
                dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
                // A slot action calls clickToCutShowCount in the same way clicks do for other
                // types.
                dialogFragment.setOnSlotListener(() -> clickToCutShowCount());
                showDialog(dialogFragment);
            }
        }
    }


    /**
     * 两个推荐
     */
    public void showTwoRecommendDialog(ArrayList<FairyBoardResponse> responseList) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }

        // Like the multi-recommend dialog, the whole list is passed and no try block catches a
        // failure in create.
        TwoRecommendPushDialog dialogFragment = TwoRecommendPushDialog.create(responseList, pageSource);
        dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
        dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
        dialogFragment.setOnClickListener(() -> clickToCutShowCount());
        showDialog(dialogFragment);
    }

    /**
     * 视频匹配
     */
    public void showVideoMatchDialog(FairyBoardResponseData data) {
        if (!DialogFrequencyLimiter.getInstance().canShowDialog()) {
            return;
        }
        // The full board data is passed rather than one picked record, and no click listener is
        // attached.
        BaseDialogBindingFragment dialogFragment = VideoMatchPushDialog.create(data, pageSource);
        dialogFragment.setOnShowListener(dialogFragment1 -> dialogShowing = true);
        dialogFragment.setDialogDismissListener(dialogFragment12 -> dialogShowing = false);
        showDialog(dialogFragment);
    }
}
