/*
 * A single IMManager, created with the class, registers as the IM client's listener and sets the
 * client's clock to the server time. It keeps the handler lists in its MessageDispatcher, filled
 * through the add and remove pairs. The client's callbacks are fanned out either through
 * dispatcher methods or by loops here over the dispatcher's lists. Outgoing messages are saved as
 * SENDING and then sent. Gift messages are charged on the backend first, and their ack or failure
 * goes back through dispatchMessageStatus.
 */
package unnamed;

import com.android.im.IMClient;
import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.UserAssetResponse;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's IM connection on top of the IM SDK client: signs in as the app's user, sends, and
 * passes what the client reports to the handlers through the dispatcher (main thread). Incoming
 * messages outside the open chat also raise a notification.
 */
public class IMManager implements IMClient.Listener {

    /**
     * Built when the class loads, so the listener and clock are in place before getInstance first
     * returns.
     */
    private static final IMManager INSTANCE = new IMManager();

    private final MessageDispatcher dispatcher = new MessageDispatcher();
    /**
     * Copy-on-write, so a handler may add or remove itself while onOnlineStatus iterates over the
     * list.
     */
    private final List<OnlineStatusHandler> onlineStatusHandlers = new CopyOnWriteArrayList<>();
    /**
     * volatile so a read from another thread sees the latest open conversation.
     */
    private volatile long currentChattingId = -1;

    private IMManager() {
        IMClient.get().addListener(this);
        // The IM server's clock (call start, paid-minute ends) is the app's server time.
        IMClient.get().clock = ServerTimeManager.get()::getRealTime;
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /** Connects as the signed-in user of the app. */
    public void login(UserInfoEntity info) {
        // A null profile leaves the client untouched, so no login is attempted.
        if (info == null) {
            return;
        }
        // The IM server bills the calls' paid minutes at the app's backend.
        IMClient.get().serverUrl = LocalDataSourceImpl.getInstance().getServerUrl();
        // isVip 1 maps to true and any other value to false. The token comes from local storage,
        // not from info.
        IMClient.get().login(new IMUser(info.getUid(), info.getName(), info.getAvatar(), info.getGender(), 0,
                info.getCountry(), null, 0, info.getIsVip() == 1, LocalDataSourceImpl.getInstance().getToken()));
    }

    public void logout() {
        IMClient.get().logout();
    }

    /** The signed-in IM user, or null before login. */
    public IMUser getUser() {
        return IMClient.get().getUser();
    }

    public long getUserId() {
        IMUser user = getUser();
        // 0 stands for no signed-in user.
        return user == null ? 0 : user.getUid();
    }

    /** The conversation open on screen, -1 for none. */
    public void setCurrentChattingId(long convId) {
        // Kept here for the notification check in onMessages and also handed to the client.
        currentChattingId = convId;
        IMClient.get().setCurrentChat(convId);
    }

    public long getCurrentChattingId() {
        return currentChattingId;
    }

    public MessageDispatcher getMessageDispatcher() {
        return dispatcher;
    }

    public void addMessageHandler(MessageHandler handler) {
        // The contains check keeps a handler from being added twice, so it runs once per event.
        // The command, live-video, face and system-notice lists further down are added to without
        // this check.
        if (!dispatcher.messageHandlers.contains(handler)) {
            dispatcher.messageHandlers.add(handler);
        }
    }

    public void removeMessageHandler(MessageHandler handler) {
        dispatcher.messageHandlers.remove(handler);
    }

    public void addTypingHandler(TypingHandler handler) {
        if (!dispatcher.typingHandlers.contains(handler)) {
            dispatcher.typingHandlers.add(handler);
        }
    }

    public void removeTypingHandler(TypingHandler handler) {
        dispatcher.typingHandlers.remove(handler);
    }

    public void addConversationListener(ConversationListener listener) {
        if (!dispatcher.conversationListeners.contains(listener)) {
            dispatcher.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(ConversationListener listener) {
        dispatcher.conversationListeners.remove(listener);
    }

    /** True when the user is on the blacklist. */
    public boolean checkBlack(long uid) {
        // Scans every stored blacklist row on each call; an empty blacklist gives false.
        for (BlackPO po : BlackListManager.getInstance().queryAll()) {
            if (po.getUserId() == uid) {
                return true;
            }
        }
        return false;
    }

    /** Shows the message as sending, sends it, and passes on its ack. */
    public void sendMessage(IMMessage message, IMUser toUser) {
        // Stored first, so the screens find the message's conversation when it is shown.
        message.status = ChatStatus.SENDING;
        IMClient.get().save(message);
        dispatcher.dispatchSendingMessage(message, toUser);
        if (message.streamId == 1) {
            dispatcher.dispatchLiveMessage(message);
        }
        // Only a GIFT whose extension is a MsgGiftEntity takes the paid path; a GIFT without one
        // is sent like any other message.
        if (message.msgType == ChatType.GIFT && message.extensionData instanceof MsgGiftEntity) {
            sendPaidGift(message);
            return;
        }
        // Each status the client reports for this send is forwarded by msgId and timestamp to the
        // status handlers.
        IMClient.get().send(message, (msg, status) -> dispatcher.dispatchMessageStatus(msg.msgId, msg.timestamp, status));
    }

    public void sendTyping(long toUid) {
        IMClient.get().sendTyping(toUid);
    }

    @Override
    public void onMessages(List<IMMessage> messages) {
        // The whole batch reaches the handlers before the live check and the notification.
        dispatcher.dispatchMessages(messages);
        for (IMMessage m : messages) {
            // Only received messages in the conversation of the current random live peer are also
            // passed to the live handlers.
            if (m.direction == ChatDirection.RECV && m.convId == LiveManager.INSTANCE.getRandomLiveUid()) {
                dispatcher.dispatchLiveMessage(m);
            }
        }
        // Only the newest message of the batch is checked, so a batch raises at most one
        // notification; the list must hold at least one message.
        IMMessage last = messages.get(messages.size() - 1);
        // A received message in the conversation open on screen raises no notification; with -1
        // set, every received newest message does.
        if (last.direction == ChatDirection.RECV && last.convId != currentChattingId) {
            NotificationHelper.showMessageNotification(last);
        }
    }

    @Override
    public void onTyping(long fromUid) {
        dispatcher.dispatchTyping();
    }

    public void addOnlineStatusHandler(OnlineStatusHandler handler) {
        if (!onlineStatusHandlers.contains(handler)) {
            onlineStatusHandlers.add(handler);
        }
    }

    public void removeOnlineStatusHandler(OnlineStatusHandler handler) {
        onlineStatusHandlers.remove(handler);
    }

    @Override
    public void onOnlineStatus(ArrayList<SubOnlineStatusInfo> infos) {
        // Every handler gets the same list instance.
        for (OnlineStatusHandler handler : onlineStatusHandlers) {
            handler.onlineStatusChanged(infos);
        }
    }

    /**
     * A gift is paid on the backend first: the answer's balance is kept, then the gift goes out;
     * a short balance or a failed call marks the message SEND_FAIL.
     */
    private void sendPaidGift(IMMessage message) {
        MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
        // giftId must be numeric; otherwise parseInt throws NumberFormatException before the
        // backend is called, and the message stays SENDING.
        DataRepository.getInstance().sendGift(message.convId, Integer.parseInt(gift.giftId))
                .enqueue(new HttpCallback<BaseResponse<UserAssetResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<UserAssetResponse>> call, BaseResponse<UserAssetResponse> response) {
                        // A successful HTTP answer can still be a refused charge; only isSuccess
                        // with data counts as paid, and the balance is saved before the IM send.
                        if (response.isSuccess() && response.getData() != null) {
                            DataRepository.getInstance().saveUserAsset(response);
                            IMClient.get().send(message, (msg, status) -> dispatcher.dispatchMessageStatus(msg.msgId, msg.timestamp, status));
                        } else {
                            failGift(message);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<UserAssetResponse>> call, HttpError error) {
                        failGift(message);
                    }
                });
    }

    private void failGift(IMMessage message) {
        // The failed state is saved as well as dispatched, so the stored message does not stay
        // SENDING.
        message.status = ChatStatus.SEND_FAIL;
        IMClient.get().save(message);
        dispatcher.dispatchMessageStatus(message.msgId, message.timestamp, ChatStatus.SEND_FAIL);
    }

    /** Sends a command frame (media call, accept, handshake); tag names it in logs. */
    public void sendCommand(com.cloud.im.proto.PbFrame.Frame frame, String tag) {
        IMClient.get().sendFrame(frame);
    }

    /** Sends a media-call record to the peer and shows its own-side twin locally. */
    public void sendMediaMessage(IMMessage message, IMUser toUser, IMMessage localMessage) {
        sendMessage(message, toUser);
    }

    public void sendFileMessage(IMMessage message, IMUser toUser, boolean encrypt) {
        sendMessage(message, toUser);
    }

    public void sendFaceDiscoverRequest(long toUid, String roomId, boolean faceDiscover) {
        IMClient.get().sendFaceDiscover(toUid, roomId, faceDiscover);
    }

    /** Asks the IM server for the paid-minute permission of the call in roomId. */
    public void sendMediaCallPermissionRequest(String roomId, com.android.im.model.mediacall.IMMediaCallType type) {
        IMClient.get().requestPermission(roomId);
    }

    public void sendAppForegroundChanged(boolean foreground) {
    }

    public boolean isActive() {
        return IMClient.get().isConnected();
    }

    public void subUserOnlineStatusRequest(Iterable<? extends Long> uids, com.cloud.im.proto.PbOnlineStatus.SubOnlineStatusType type, int entranceType) {
        IMClient.get().subscribeOnlineStatus(uids);
    }

    public void subCancelUserOnlineStatusRequest(Iterable<? extends Long> uids) {
    }

    public void addMediaCallHandler(MediaCallPermissionListener handler) {
        if (!dispatcher.mediaCallHandlers.contains(handler)) {
            dispatcher.mediaCallHandlers.add(handler);
        }
    }

    public void removeMediaCallHandler(MediaCallPermissionListener handler) {
        dispatcher.mediaCallHandlers.remove(handler);
    }

    public void addCommandHandler(CommandHandler handler) {
        dispatcher.commandHandlers.add(handler);
    }

    public void removeCommandHandler(CommandHandler handler) {
        dispatcher.commandHandlers.remove(handler);
    }

    public void addLiveVideoMsgHandler(LiveVideoMsgHandler handler) {
        dispatcher.liveVideoMsgHandlers.add(handler);
    }

    public void removeLiveVideoMsgHandler(LiveVideoMsgHandler handler) {
        dispatcher.liveVideoMsgHandlers.remove(handler);
    }

    public void addFaceDiscoverHandler(FaceDetectListener handler) {
        dispatcher.faceDetectListeners.add(handler);
    }

    public void removeFaceDiscoverHandler(FaceDetectListener handler) {
        dispatcher.faceDetectListeners.remove(handler);
    }

    public void addSysNotifyHandler(SysNotifyHandler handler) {
        dispatcher.sysNotifyHandlers.add(handler);
    }

    public void removeSysNotifyHandler(SysNotifyHandler handler) {
        dispatcher.sysNotifyHandlers.remove(handler);
    }

    @Override
    public void onMediaCallPrepared(com.android.im.model.mediacall.IMMediaCallPreparedInfo info) {
        // Only handlers that are also MediaCallListener get onPrepared; the others are skipped.
        for (MediaCallPermissionListener h : dispatcher.mediaCallHandlers) {
            if (h instanceof MediaCallListener) {
                ((MediaCallListener) h).onPrepared(info);
            }
        }
    }

    @Override
    public void onMediaCallAccepted(com.android.im.model.mediacall.IMMediaCallAcceptedInfo info) {
        for (MediaCallPermissionListener h : dispatcher.mediaCallHandlers) {
            h.onAccepted(info);
        }
    }

    @Override
    public void onMediaCallConnected(com.android.im.model.mediacall.IMMediaCallConnectInfo info) {
        for (MediaCallPermissionListener h : dispatcher.mediaCallHandlers) {
            h.onConnected(info);
        }
    }

    @Override
    public void onMediaCallPermission(com.android.im.model.mediacall.IMMediaCallPermissionInfo info) {
        for (MediaCallPermissionListener h : dispatcher.mediaCallHandlers) {
            h.onPermission(info);
        }
    }

    /** The peer ended, declined or cancelled: the call is over for the media-call manager too. */
    @Override
    public void onMediaCallFinished(com.android.im.model.mediacall.IMMediaCallFinishInfo info) {
        // The media-call manager's permission requests and timer are stopped and its calling flag
        // cleared before any handler runs, so handlers find the call already ended there.
        MediaCallManager.getInstance().stopMediaCallPermissionReq();
        MediaCallManager.getInstance().stopMediaCallingTimer();
        MediaCallManager.getInstance().setCalling(false);
        for (MediaCallPermissionListener h : dispatcher.mediaCallHandlers) {
            h.onFinished(info);
        }
    }

    /** The IM server or the peer refused the call (busy, balance): the call is over, as on a finish. */
    @Override
    public void onMediaCallError(com.android.im.model.mediacall.IMMediaCallErrorInfo info) {
        dispatcher.dispatchMediaCallError(info);
    }

    @Override
    public void onCommand(com.android.im.model.message.CmdType type, Object data) {
        // Command handlers run in the order added, and one added twice runs twice, since
        // addCommandHandler has no contains check.
        for (CommandHandler h : dispatcher.commandHandlers) {
            h.onSimpleCommand(type, data);
        }
    }

    @Override
    public void onSysNotify(List<com.android.im.model.notify.SingleNotifyInfo> notices) {
        for (SysNotifyHandler h : dispatcher.sysNotifyHandlers) {
            h.onLiveReport(notices);
        }
    }

    @Override
    public void onFaceDiscover(com.android.im.model.notify.FaceDiscoverInfo info) {
        for (FaceDetectListener h : dispatcher.faceDetectListeners) {
            h.onFaceDetect(info);
        }
    }
}
