package com.talrilor.live.module.message.recevier;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgExtensionData;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.module.message.OfficialMessageActivity;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.MediaCallManager;
import unnamed.MessageRouter;
import unnamed.AppLifecycleMonitor;
import unnamed.CardEventTracker;
import unnamed.LogUtils;

/**
 * Handles notification clicks, picking the behaviour by intent action.
 */
public class MessageBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = MessageBroadcastReceiver.class.getSimpleName();

    /**
     * Brings the first running task whose top activity belongs to this package to the front. Any
     * failure, such as a null topActivity, is only logged.
     */
    private void moveAppToFront(Context mContext) {
        try {
            final ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo aTaskList : taskList) {
                if (mContext.getPackageName().equals(aTaskList.topActivity.getPackageName())) {
                    int taskId = aTaskList.id;
                    am.moveTaskToFront(taskId, 0);
                    return;
                }
            }
        } catch (Exception e) {
            ErrorLogger.e(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a bad extra or a failed launch, is logged instead of escaping
        // onReceive.
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.talrilor.live.MESSAGE_ACTION":
                case "com.talrilor.live.MESSAGE_FLOAT_ACTION":
                case "com.talrilor.live.MESSAGE_DIAMOND_ACTION": {
                    LogUtils.i(TAG, "click new message:" + action);
                    Serializable data = intent.getSerializableExtra("data");
                    if (data instanceof IMMessage) {
                        IMMessage message = (IMMessage) data;
                        Intent target;
                        // Same bundle keys as startOfficialActivity, with from "1" and location
                        // "0". With SINGLE_TOP an existing top instance gets onNewIntent, which
                        // does not reload, so it keeps its old convId.
                        if (message.msgType == ChatType.GUIDANCE) {
                            target = new Intent(context, OfficialMessageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putLong("bundle_data", message.convId);
                            bundle.putString("bundle_from", "1");//来自通知
                            bundle.putString("bundle_kind", "0");
                            target.putExtras(bundle);
                            target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        } else {
                            // The float action passes a different source code to the chat screen
                            // than the other two actions.
                            int from = TextUtils.equals(action, "com.talrilor.live.MESSAGE_FLOAT_ACTION") ? 13 : 7;
                            target = IMChatActivity.getOpenIntent(context, message.convId, IMUser.parseFromMessage(message), from, "Notify");
                        }
                        // With no live activity, target and MainActivity are launched together as
                        // one stack. NEW_TASK is needed because the launch does not come from an
                        // activity.
                        Activity currActivity = AppLifecycleMonitor.getInstance().getTopActivity();
                        if (currActivity == null || currActivity.isDestroyed() || currActivity.isFinishing()) {
                            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent main = new Intent(context, MainActivity.class);
                            PendingIntent pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{target, main},
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            try {
                                pendingIntent.send();
                            } catch (PendingIntent.CanceledException e) {
                                // If the PendingIntent was cancelled, only target is started; it
                                // already carries NEW_TASK.
                                safedkContextStartActivity(context, target);
                            }
                        } else {
                            // A live activity can start target in its own task without NEW_TASK.
                            safedkActivityStartActivity(currActivity, target);
                        }
                        // -1 when the message carries no guide entity.
                        long templateId = -1;
                        MsgExtensionData extensionData = message.extensionData;
                        if (extensionData instanceof MsgGuideEntity) {
                            templateId = ((MsgGuideEntity) extensionData).templateId;
                        }
                        // The diamond action is reported as GOLD_OBTAIN and the other two as
                        // MESSAGE.
                        boolean isDiamond = "com.talrilor.live.MESSAGE_DIAMOND_ACTION".equals(action);
                        CardEventTracker.sendPushEvent("push_click", isDiamond ? SysNotifyType.GOLD_OBTAIN : SysNotifyType.MESSAGE, message.content, templateId);
                    }
                    break;
                }
                case "com.talrilor.live.SYS_NOTIFY_ACTION": {
                    LogUtils.i(TAG, "click new sys notify:" + action);
                    Serializable info = intent.getSerializableExtra("data");
                    if (info instanceof SingleNotifyInfo) {
                        SingleNotifyInfo data = (SingleNotifyInfo) info;
                        // Routing runs before tracking, so a tracking failure, caught below,
                        // cannot block navigation.
                        MessageRouter.get().handleMessage(context, data.jumpLink);
                        CardEventTracker.sendPushEvent("push_click", SysNotifyType.valueOf(data.classify), data.content, data.templateId, data);
                    }
                    break;
                }
                // Accepted and ignored, so these actions never reach the default log.
                case "com.talrilor.live.MEDIA_CALL_FULL_ACTION":
                case "com.talrilor.live.MEDIA_CALL_EMPTY_ACTION": {
                    break;
                }
                case "com.talrilor.live.MEDIA_CALL_ACTION_DELETE": {
                    // Ringing stops first, even when the call info extra is missing.
                    VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).stopRing();
                    Serializable data = intent.getSerializableExtra("data");
                    if (data instanceof IMMediaCallConnectInfo) {
                        IMMediaCallConnectInfo callInfo = (IMMediaCallConnectInfo) data;
                        IMLiveUserWrapper otherUser = IMUserFactory.createLiveWrapperUser(callInfo, ServerProtocol.LiveVideoType.valueOf(callInfo.source));
                        // Always declined as a VIDEO call, whatever the source.
                        MediaCallManager.getInstance().declineMediaCall(callInfo.fromUin, otherUser.getImUser(),
                                IMMediaCallType.VIDEO, callInfo.roomId, callInfo.source);
                    }
                    break;
                }
                default: {
                    LogUtils.i(TAG, "action not compat:" + action);
                    break;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * Logs every launch, then ignores a null intent.
     */
    public static void safedkActivityStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
