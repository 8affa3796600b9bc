/*
 * Acts as the app-wide singleton that builds chat, gift, tip and call messages and hands them to
 * IMManager. It also tracks the state of the one current audio/video call. Most send paths run the
 * same steps: isNullUser is checked first, then the blacklist (a block tip goes back instead of
 * the message), then the message is cached by msgId and passed through handleSendMessage, which
 * attaches recent strategy messages before IMManager sends it. The call lifecycle shares the
 * calling flag, the two timers and permissionCount, duration and targetUser: startMediaCall raises
 * the flag, the calling timer turns an unanswered call into a not-answer message, and the cancel,
 * decline, end, failed and busy paths stop the timers and clear the flag.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.IMMessage;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbOnlineStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通话管理类
 */
public class MediaCallManager {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * object to another thread.
     */
    public static volatile MediaCallManager instance;

    /**
     * Maps the msgId of each outgoing call command to the user being called; an entry stays until
     * fetchTargetUser removes it.
     */
    public Map<String, IMUser> targetUsers;
    /**
     * Recently sent messages keyed by msgId, at most 32 entries; the least recently used entry is
     * evicted when a 33rd is put.
     */
    public LruCache<String, IMMessage> messageCache;
    /**
     * Anchor tasks keyed by anchor uid, at most 128 entries, filled on demand by getAnchorTask or
     * directly by addOrUpdateAnchorTask.
     */
    public LruCache<Long, AnchorTask> anchorTaskCache;

    /**
     * Gate for startMediaCall: a new call is only started while this is false. The end paths clear
     * it, and the calling timer polls it through checkCalling.
     */
    public volatile boolean calling;
    /**
     * Replaced by startMediaCallPermissionReq and cancelled and set to null by
     * stopMediaCallPermissionReq.
     */
    public MediaCallPermissionTimer permissionTimer;
    public CountDownTimer callingTimer;
    /**
     * Reset to 0, together with duration and targetUser, each time stopMediaCallPermissionReq
     * runs.
     */
    public volatile int permissionCount; // 请求权限次数
    public volatile int duration; // 通话时长
    /**
     * Set by startMediaCall after its command is sent, and cleared to null by
     * stopMediaCallPermissionReq.
     */
    public volatile IMUser targetUser;

    /**
     * Created lazily as a one-thread pool by initWorkLoopGroup; destroy shuts it down and sets it
     * back to null.
     */
    public ExecutorService workExecutor;

    /**
     * Private so that instances come only from getInstance. Both caches are sized here, and the
     * executor is left for later.
     */
    private MediaCallManager() {
        this.targetUsers = new HashMap<>();
        this.messageCache = new LruCache<>(32);
        anchorTaskCache = new LruCache<>(128);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MediaCallManager getInstance() {
        if (instance == null) {
            synchronized (MediaCallManager.class) {
                if (instance == null) {
                    instance = new MediaCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any task already cached for the same uid.
     */
    public void addOrUpdateAnchorTask(long uid, AnchorTask task) {
        anchorTaskCache.put(uid, task);
    }

    /**
     * 接受通话
     *
     * @param targetId
     * @param roomId
     * @param mediaCallType
     * @param fk
     */
    public void answerMediaCall(long targetId, String roomId, @NonNull IMMediaCallType mediaCallType, int fk) {
        if (isNullUser()) {
            return;
        }
        // A fresh msgId identifies this acknowledgement frame.
        String msgId = MsgIdGenerator.createMsgId();
        IMUser localUser = IMManager.getInstance().getUser();
        // The acknowledgement carries the local uid as sender and the caller's room, call type and
        // fk. It goes out as a raw command, not as a chat message, so no conversation entry is
        // built here.
        PbFrame.Frame frame = ProtoFrameFactory.createMediaCallNtyAck(localUser.getUid(), targetId, msgId, roomId, mediaCallType, fk);
        IMManager.getInstance().sendCommand(frame, null);
        Logger3.i("media call", "接受音视频通话 roomId=" + roomId);
    }

    /**
     * 取消通话
     *
     * @param targetId
     * @param mediaCallType
     */
    public void cancelMediaCall(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, String roomId, int fk) {
        if (isNullUser()) {
            return;
        }
        // Two messages are built for the same room: the CANCEL_BY one goes through
        // handleSendMessage and is the first argument of sendMediaMessage, while the CANCEL one
        // travels with it as the third argument. Duration is 0 because no call time was used.
        IMMessage cancelByMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.CANCEL_BY, 0, roomId, fk).build();
        IMMessage cancelMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.CANCEL, 0, roomId, fk).build();
        IMManager.getInstance().sendMediaMessage(handleSendMessage(cancelByMsg), user, cancelMsg);
        // Stopping the permission timer also zeroes permissionCount and duration and nulls
        // targetUser, before the calling timer is stopped and the flag is cleared.
        stopMediaCallPermissionReq();
        stopMediaCallingTimer();
        setCalling(false);
        Logger3.i("media call", "取消音视频通话 roomId=" + roomId);
    }

    public void clearAnchorTask() {
        anchorTaskCache.evictAll();
    }

    /**
     * 拒绝通话
     *
     * @param targetId
     * @param mediaCallType
     */
    public void declineMediaCall(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, String roomId, int fk) {
        if (isNullUser()) {
            return;
        }
        // Only the DECLINE_BY message carries LiveManager.declineCallExtra; the DECLINE one is
        // built without an extra.
        IMMessage declineByMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.DECLINE_BY, 0, roomId, fk, LiveManager.declineCallExtra).build();
        IMMessage declineMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.DECLINE, 0, roomId, fk).build();
        IMManager.getInstance().sendMediaMessage(handleSendMessage(declineByMsg), user, declineMsg);
        stopMediaCallPermissionReq();
        stopMediaCallingTimer();
        setCalling(false);
        Logger3.i("media call", "拒绝音视频通话 roomId=" + roomId);
    }

    /**
     * shutdownNow interrupts running work and drops queued tasks. The finally block nulls the
     * field even if shutdown throws, so the next execWorkTask builds a new pool.
     */
    public void destroy() {
        if (workExecutor != null) {
            try {
                workExecutor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                workExecutor = null;
            }
        }
    }

    /**
     * 结束通话
     *
     * @param targetId
     * @param mediaCallType
     * @param duration
     */
    public void endMediaCall(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, int duration, String roomId, int fk) {
        // Delegates to the full overload with isDailyTaskGoddessMatrial set to false.
        this.endMediaCall(targetId, user, mediaCallType, duration, roomId, false, fk);
    }

    /**
     * Removes as it reads, so each msgId gives its user once; a second call with the same msgId
     * returns null.
     */
    public IMUser fetchTargetUser(String msgId) {
        return targetUsers.remove(msgId);
    }

    /**
     * On a cache miss the task is loaded from AnchorTaskManager and stored, so later calls for the
     * same uid are served from the cache until eviction or clearAnchorTask.
     */
    @NonNull
    public AnchorTask getAnchorTask(long targetId) {
        AnchorTask anchorTask = anchorTaskCache.get(targetId);
        if (anchorTask == null) {
            anchorTask = AnchorTaskManager.getInstance().getTask(targetId);
            anchorTaskCache.put(targetId, anchorTask);
        }
        return anchorTask;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns null once the message has been evicted by the 32-entry limit or was never cached;
     * reading does not remove it.
     */
    public IMMessage getMessageFromSendCache(String msgId) {
        return messageCache.get(msgId);
    }

    public int getPermissionCount() {
        return permissionCount;
    }

    /**
     * 获取通话用户
     *
     * @return
     */
    public IMUser getTargetUser() {
        return targetUser;
    }

    /**
     * 处理发消息失败
     *
     * @param msg
     */
    public void handleSendingFailed(IMMessage msg) {
        // A null message is ignored. Otherwise the dispatcher is told that the msgId failed, with
        // -1L passed as the second argument.
        if (msg != null) {
            IMManager.getInstance().getMessageDispatcher().dispatchMessageStatus(msg.msgId, -1L, ChatStatus.SEND_FAIL);
        }
    }

    /**
     * 插入添加 FRIEND消息
     *
     * @param targetId
     * @param user
     * @param msg
     */
    public void insertAddFriendRequest(long targetId, IMUser user, String msg) {
        // The request is marked SEND_SUCC before it reaches the dispatcher, so it shows as already
        // sent. Unlike insertSayHi, no isNullUser or blacklist check runs here.
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildAddFriendRequest(msg).build();
        imMessage.status = ChatStatus.SEND_SUCC;
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(imMessage, user);
    }

    /**
     * 插入同意 FRIEND消息
     *
     * @param targetId
     * @param user
     * @param msg
     */
    public void insertAgreeFriendRequest(long targetId, IMUser user, String msg) {
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildAgreeFriendRequest(msg).build();
        imMessage.status = ChatStatus.SEND_SUCC;
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(imMessage, user);
    }

    /**
     * Same as the friend-request inserts, but the built message is returned so the caller can keep
     * a reference to it.
     */
    public IMMessage insertQuestionAnswer(long targetId, IMUser user, String msg) {
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildQuestionAnswerText(msg).build();
        imMessage.status = ChatStatus.SEND_SUCC;
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(imMessage, user);
        return imMessage;
    }

    /**
     * 插入sayhi消息
     *
     * @param targetId
     * @param user
     */
    public void insertSayHi(long targetId, IMUser user) {
        // Only insertSayHi among the insert methods guards on a missing local user.
        if (isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildSayHi().build();
        imMessage.status = ChatStatus.SEND_SUCC;
        IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(imMessage, user);
    }

    /**
     * 插入添加 FRIEND消息
     *
     * @param targetId
     * @param user
     * @param msg
     */
    public void insertSendFriendRequest(long targetId, IMUser user, String msg, boolean sendView) {
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildSendFriendRequest(msg).build();
        imMessage.status = ChatStatus.SEND_SUCC;
        // sendView picks the entry point: true uses dispatchSendingMessage, false uses
        // dispatchTipsMessage, and both receive the same SEND_SUCC message.
        if (sendView) {
            IMManager.getInstance().getMessageDispatcher().dispatchSendingMessage(imMessage, user);
        } else {
            IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(imMessage, user);
        }
    }

    /**
     * 是否在通话中
     *
     * @return
     */
    public boolean isCalling() {
        return calling;
    }

    /**
     * Guard used at the start of most public methods. A null current user logs a warning and
     * returns true, and the caller then does nothing.
     */
    public boolean isNullUser() {
        IMUser user = IMManager.getInstance().getUser();
        if (ObjectUtils.isNull(user)) {
            Logger3.w("chat", "user is null");
            return true;
        }
        return false;
    }

    /**
     * 音视频通话出错
     *
     * @param targetId
     * @param mediaCallType
     */
    public void onMediaCallFailed(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, String roomId, int fk) {
        if (isNullUser()) {
            return;
        }
        // A single FAILED message with duration 0 is sent through sendMessage, not the paired
        // sendMediaMessage.
        IMMessage failedMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.FAILED, 0, roomId, fk).build();
        IMManager.getInstance().sendMessage(handleSendMessage(failedMsg), user);
        // Only the calling timer is stopped here; the permission timer, permissionCount, duration
        // and targetUser are left as they were.
        stopMediaCallingTimer();
        setCalling(false);
        Logger3.i("media call", "音视频通话出差 roomId=" + roomId);
    }

    /**
     * 音视频通话无响应
     *
     * @param targetId
     * @param mediaCallType
     * @param fromSelf      是谁无响应
     */
    public void onMediaCallNotAnswer(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, boolean fromSelf, String roomId, int fk) {
        if (isNullUser()) {
            return;
        }
        // fromSelf only decides which type dispatchMediaCallTimeout receives: true gives
        // NOT_ANSWER_BY, false gives NOT_ANSWER. The two messages below are built with fixed types
        // whatever fromSelf is.
        IMMediaCallMsgType mediaCallMsgType = fromSelf ? IMMediaCallMsgType.NOT_ANSWER_BY : IMMediaCallMsgType.NOT_ANSWER;
        IMMessage notAnswerByMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.NOT_ANSWER_BY, 0, roomId, fk, LiveManager.missedCallExtra).build();
        IMMessage notAnswerMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.NOT_ANSWER, 0, roomId, fk, LiveManager.missedCallExtra).build();
        // Both messages carry LiveManager.missedCallExtra. The timeout is dispatched before the
        // pair is sent.
        IMManager.getInstance().getMessageDispatcher().dispatchMediaCallTimeout(notAnswerByMsg, mediaCallMsgType);
        IMManager.getInstance().sendMediaMessage(handleSendMessage(notAnswerByMsg), user, notAnswerMsg);
        Log.e("chat manager", "onMediaCallNotAnswer: " + notAnswerByMsg.toString());
        // Timers are not stopped here; when this runs from the calling timer, its onFinish stops
        // both timers right after this returns.
        setCalling(false);
        Logger3.i("media call", "音视频通话无响应 roomId=" + roomId);
    }

    /**
     * 音视频通话对方繁忙
     *
     * @param targetId
     * @param mediaCallType
     */
    public void onMediaCallOnline(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, String roomId, int fk) {
        if (isNullUser()) {
            return;
        }
        // Busy-line messages are built as an ONLINE_BY and ONLINE pair that reuse the missed-call
        // extra.
        IMMessage onlineByMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.ONLINE_BY, 0, roomId, fk, LiveManager.missedCallExtra).build();
        IMMessage onlineMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.ONLINE, 0, roomId, fk, LiveManager.missedCallExtra).build();
        IMManager.getInstance().sendMediaMessage(handleSendMessage(onlineByMsg), user, onlineMsg);
        stopMediaCallingTimer();
        setCalling(false);
        Logger3.i("media call", "音视频通话对方繁忙 roomId=" + roomId);
    }

    /**
     * 发送主播礼物
     *
     * @param targetId
     * @param gift
     * @param giftScene
     */
    public void sendAnchorGift(long targetId, IMUser anchor, IMGiftBean gift, GiftScene giftScene) {
        if (isNullUser()) {
            return;
        }
        // The blacklist check uses the anchor's uid, not targetId, and when it matches, the block
        // tip is addressed to the anchor.
        if (IMManager.getInstance().checkBlack(anchor.getUid())) {
            sendBlockedTps(anchor.getUid(), anchor);
            return;
        }
        // The gift message is only dispatched as a tip. It is neither cached nor passed through
        // handleSendMessage or sent through IMManager.sendMessage here.
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildGift(gift, giftScene).build();
        IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(imMessage, anchor);
        Logger3.d("gift", "sendAnchorGift scene: " + giftScene);
    }

    /**
     * 发送主播任务提示
     *
     * @param targetId
     * @param anchor
     */
    public void sendAnchorTaskTps(long targetId, IMUser anchor, int position) {
        if (isNullUser()) {
            return;
        }
        // A position of 0 or below yields no tip.
        if (position > 0) {
            IMMessage tipsMsg = MessageBuilder.newBuilder(targetId).buildAnchorTaskTips(position).build();
            IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(tipsMsg, anchor);
        }
    }

    public void sendAppForegroundChanged(boolean myAppState) {
        IMManager.getInstance().sendAppForegroundChanged(myAppState);
    }

    /**
     * 发送拉黑提示
     *
     * @param targetId
     * @param anchor
     */
    public void sendBlockedTps(long targetId, IMUser anchor) {
        if (isNullUser()) {
            return;
        }
        // Builds the block tip locally and dispatches it to the given user; no message is sent to
        // the target.
        IMMessage tipsMsg = MessageBuilder.newBuilder(targetId).buildBlockTips().build();
        IMManager.getInstance().getMessageDispatcher().dispatchTipsMessage(tipsMsg, anchor);
    }

    /**
     * 发送发现请求
     *
     * @param msgId
     * @param promptId
     * @param isVoice
     */
    public void sendFaceDiscover(long msgId, String promptId, boolean isVoice) {
        if (isNullUser()) {
            return;
        }
        IMManager.getInstance().sendFaceDiscoverRequest(msgId, promptId, isVoice);
    }

    /**
     * 发文件消息
     *
     * @param textMessage
     * @param toUser
     */
    public void sendFileMessage(IMMessage textMessage, IMUser toUser, boolean encrypt) {
        if (isNullUser()) {
            return;
        }
        // A blocked recipient gets a local block tip instead, and the file is not cached or sent.
        if (IMManager.getInstance().checkBlack(toUser.getUid())) {
            sendBlockedTps(toUser.getUid(), toUser);
            return;
        }
        // Cached before sending so getMessageFromSendCache can find it by msgId while the upload
        // is in flight.
        messageCache.put(textMessage.msgId, textMessage);
        IMManager.getInstance().sendFileMessage(handleSendMessage(textMessage), toUser, encrypt);
    }

    /**
     * 发送礼物
     *
     * @param targetId
     * @param toUser
     * @param gift
     * @param giftScene
     */
    public void sendGift(long targetId, IMUser toUser, IMGiftBean gift, GiftScene giftScene) {
        if (isNullUser()) {
            return;
        }
        if (IMManager.getInstance().checkBlack(toUser.getUid())) {
            sendBlockedTps(toUser.getUid(), toUser);
            return;
        }
        // Unlike sendAnchorGift, this gift is cached and sent through handleSendMessage and
        // IMManager.sendMessage.
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildGift(gift, giftScene).build();
        messageCache.put(imMessage.msgId, imMessage);
        IMManager.getInstance().sendMessage(handleSendMessage(imMessage), toUser);
    }

    /**
     * 手动更新handshake消息
     */
    public void sendHandshakeUpdate() {
        // Nothing is sent unless IMManager reports an active connection.
        if (IMManager.getInstance().isActive()) {
            // The handshake collects the user token, device, locale, time zone, app version and
            // push tokens, and is stamped with the current time in milliseconds.
            HandshakeProto.HandshakeBuilder builder = HandshakeProto.newBuilder()
                    .setToken(IMManager.getInstance().getUser().getToken())
                    .setOs(DeviceInfoUtils.getAndroidOS())
                    .setAppVersion(AppVersionUtils.getVersionNameAndCode(AppContextHolder.getInstance().getContext()))
                    .setLang(DeviceInfoUtils.getCurrentLanguage())
                    .setTz(DeviceInfoUtils.getDevTimeZoneSecond())
                    .setVersionCode(LiveManager.clientInfo.getPackageId())
                    .setImcc(DeviceInfoUtils.getSimOperator(AppContextHolder.getInstance().getContext()))
                    .setDeviceId(LiveManager.clientInfo.getDeviceId())
                    .setDeviceToken(LiveManager.clientInfo.getFcmDeviceToken())
                    .setLocale(DeviceInfoUtils.getSysCountryCode())
                    .setTimestamp(System.currentTimeMillis())
                    .setXiaomiToken(LiveManager.clientInfo.getXiaomiToken())
                    .setHuaweiToken(LiveManager.clientInfo.getHuaweiToken());
            Logger3.i("notify", "更新握手消息");
            // Sent as a command tagged "kUpdateHandshakeInfoReq".
            IMManager.getInstance().sendCommand(ProtoFrameFactory.createHandshakeUpdateFrame(builder.build()), "kUpdateHandshakeInfoReq");
        }
    }

    public void sendLiveGift(long targetId, IMUser toUser, IMGiftBean gift, GiftScene giftScene) {
        if (isNullUser()) {
            return;
        }
        if (IMManager.getInstance().checkBlack(toUser.getUid())) {
            sendBlockedTps(toUser.getUid(), toUser);
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildGift(gift, giftScene).build();
        // Live gifts are tagged with streamId 1 and sent directly, bypassing handleSendMessage, so
        // no strategy messages are attached.
        imMessage.streamId = 1;
        messageCache.put(imMessage.msgId, imMessage);
        IMManager.getInstance().sendMessage(imMessage, toUser);
    }

    public void sendLiveImageMsg(long targetId, IMUser toUser, int streamId,
                                 String path, int width, int height, int duration) {
        // getInstance() returns this same singleton, so these live helpers behave as if they
        // called the methods on this.
        if (getInstance().isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildImage(path, width, height, duration).build();
        imMessage.streamId = streamId;
        // Routed through sendFileMessage, so the blacklist check, caching and handleSendMessage
        // all apply; encryption is off.
        getInstance().sendFileMessage(imMessage, toUser, false);
    }

    public void sendLiveMatchPCMsg(long targetId, IMUser toUser, int streamId,
                                   String content) {
        if (getInstance().isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildMatchPC(content).build();
        imMessage.streamId = streamId;
        // sendMessage runs the user and blacklist checks again, caches the message and passes it
        // through handleSendMessage.
        getInstance().sendMessage(imMessage, toUser);
    }

    public void sendLiveMatchPCSuccessMsg(long targetId, IMUser toUser, int streamId,
                                          String content) {
        if (getInstance().isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildMatchPCSuccess(content).build();
        imMessage.streamId = streamId;
        getInstance().sendMessage(imMessage, toUser);
    }

    public void sendLiveSuperToFriendWaitingMsg(long targetId, IMUser toUser, int streamId,
                                                String content) {
        if (getInstance().isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildLiveSuperToFriendWaiting(content).build();
        imMessage.streamId = streamId;
        getInstance().sendMessage(imMessage, toUser);
    }

    public void sendLiveTextMsg(long targetId, IMUser toUser, int streamId,
                                String content) {
        if (getInstance().isNullUser()) {
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildText(content).build();
        imMessage.streamId = streamId;
        getInstance().sendMessage(imMessage, toUser);
    }

    /**
     * 发消息
     *
     * @param textMessage
     * @param toUser
     */
    public void sendMessage(IMMessage textMessage, IMUser toUser) {
        if (isNullUser()) {
            return;
        }
        if (IMManager.getInstance().checkBlack(toUser.getUid())) {
            sendBlockedTps(toUser.getUid(), toUser);
            return;
        }
        // Cached under msgId before sending so that a later lookup through getMessageFromSendCache
        // succeeds.
        messageCache.put(textMessage.msgId, textMessage);
        IMManager.getInstance().sendMessage(handleSendMessage(textMessage), toUser);
    }

    /**
     * 发送sayhi消息
     *
     * @param targetId
     * @param user
     */
    public void sendSayHi(long targetId, IMUser user) {
        if (isNullUser()) {
            return;
        }
        if (IMManager.getInstance().checkBlack(user.getUid())) {
            sendBlockedTps(user.getUid(), user);
            return;
        }
        IMMessage imMessage = MessageBuilder.newBuilder(targetId).buildSayHi().build();
        // Cached like other sends but passed to IMManager without handleSendMessage.
        messageCache.put(imMessage.msgId, imMessage);
        IMManager.getInstance().sendMessage(imMessage, user);
    }

    /**
     * 发送正在输入
     *
     * @param targetId
     */
    public void sendTyping(long targetId) {
        if (isNullUser()) {
            return;
        }
        // A blocked target is skipped silently, with no block tip.
        if (IMManager.getInstance().checkBlack(targetId)) {
            return;
        }
        IMManager.getInstance().sendTyping(targetId);
    }

    /**
     * 设置通话状态
     *
     * @param calling
     */
    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Synchronized like the timer methods, which also write permissionCount.
     */
    public synchronized void setPermissionCount(int permissionCount) {
        this.permissionCount = permissionCount;
    }

    /**
     * 设置通话用户
     *
     * @param targetUser
     */
    public void setTargetUser(IMUser targetUser) {
        this.targetUser = targetUser;
    }

    /**
     * 发起音视频通话
     *
     * @param targetId
     * @param mediaCallType
     * @param fk
     * @param traceId
     */
    public void startMediaCall(long targetId, @NonNull IMUser user, String roomId, @NonNull IMMediaCallType mediaCallType, int fk, String traceId) {
        if (isNullUser()) {
            return;
        }

        if (IMManager.getInstance().checkBlack(user.getUid())) {
            sendBlockedTps(user.getUid(), user);
            return;
        }

        // A second start while a call is in progress is ignored. The flag is raised before the
        // frame is built, so a repeated call during this block finds it set.
        if (!calling) {
            setCalling(true);
            String msgId = MsgIdGenerator.createMsgId();

            PbFrame.Frame frame = ProtoFrameFactory.createMediaCallFrame(IMManager.getInstance().getUser(),
                    targetId, user.getUserType(), msgId, roomId, mediaCallType, fk, traceId);

            // Records who was called under the frame's msgId, so a later reply carrying that msgId
            // can recover the user through fetchTargetUser.
            targetUsers.put(msgId, user);
            // The callee is stored as a contact before the command goes out.
            ContactRepository.getInstance().insertOrUpdate(user);
            IMManager.getInstance().sendCommand(frame, null);
            Logger3.i("media call", "发起音视频通话 roomId=" + roomId);

            setTargetUser(user);
        }
    }

    /**
     * 开始音视频通话请求权限计时器
     *
     * @param roomId
     * @param mediaCallType
     */
    public synchronized void startMediaCallPermissionReq(String roomId, @NonNull IMMediaCallType mediaCallType) {
        // Stops any previous permission timer first. Because that also nulls targetUser, calling
        // this after startMediaCall clears the target user set there.
        stopMediaCallPermissionReq();
        Logger3.i("media call", "start permission timer");
        permissionTimer = new MediaCallPermissionTimer(roomId, mediaCallType);
    }

    /**
     * 开启通话计时器
     *
     * @param targetId
     * @param mediaCallType
     * @param fromSelf       是谁无响应
     * @param roomId
     */
    public synchronized void startMediaCallingTimer(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, boolean fromSelf, String roomId, int fk) {
        // Any earlier calling timer is cancelled so that only one countdown is ever live.
        stopMediaCallingTimer();
        Logger3.i("media call", "start calling timer");
        // Counts down LiveManager.callingTimeoutMillis with a tick about every 1000 ms; for
        // example, a 30000 ms timeout gives about 30 ticks before onFinish.
        callingTimer = new CountDownTimer(LiveManager.callingTimeoutMillis, 1000L) {

            @Override
            public void onFinish() {
                // Only VOICE and VIDEO calls produce the not-answer messages and a CONNECT_TIMEOUT
                // error with an empty message; other types just stop the timers.
                if (mediaCallType == IMMediaCallType.VOICE || mediaCallType == IMMediaCallType.VIDEO) {
                    onMediaCallNotAnswer(targetId, user, mediaCallType, fromSelf, roomId, fk);
                    IMManager.getInstance().getMessageDispatcher().dispatchMediaCallError(IMMediaCallErrorInfo.newError(IMMediaCallError.CONNECT_TIMEOUT, ""));
                }
                stopMediaCallingTimer();
                stopMediaCallPermissionReq();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // If calling was cleared elsewhere, the timer cancels itself on the next tick, and
                // a cancelled CountDownTimer does not reach onFinish, so no not-answer is sent
                // after the call has ended.
                if (!checkCalling(MediaCallManager.this)) {
                    stopMediaCallingTimer();
                }
            }
        };
        callingTimer.start();
    }

    /**
     * 结束音视频通话请求权限定时器
     */
    public synchronized void stopMediaCallPermissionReq() {
        // Resets the shared call state even when no permission timer exists.
        permissionCount = 0;
        duration = 0;
        targetUser = null;
        if (permissionTimer != null) {
            Logger3.i("media call", "stop permission timer");
            permissionTimer.cancel();
            permissionTimer = null;
        }
    }

    /**
     * 结束通话计时器
     */
    public synchronized void stopMediaCallingTimer() {
        // Nulling after cancel lets start methods and later stop calls treat the timer as absent.
        if (callingTimer != null) {
            Logger3.i("media call", "stop calling timer");
            callingTimer.cancel();
            callingTimer = null;
        }
    }

    /**
     * 取消订阅
     *
     * @param targetId
     */
    public void subCancelUserOnlineStatusRequest(Iterable<? extends Long> targetId) {
        // Passes straight through to IMManager with no user check.
        IMManager.getInstance().subCancelUserOnlineStatusRequest(targetId);
    }

    /**
     * 订阅NEW
     *
     * @param targetId
     * @param entranceType
     */
    public void subUserOnlineStatusNewRequest(Iterable<? extends Long> targetId, int entranceType) {
        // Subscribes with type RENEW; the ReStart variant below differs only in using RESTART.
        IMManager.getInstance().subUserOnlineStatusRequest(targetId, PbOnlineStatus.SubOnlineStatusType.RENEW, entranceType);
    }

    /**
     * 重新订阅
     *
     * @param targetId
     * @param entranceType
     */
    public void subUserOnlineStatusReStartRequest(Iterable<? extends Long> targetId, int entranceType) {
        IMManager.getInstance().subUserOnlineStatusRequest(targetId, PbOnlineStatus.SubOnlineStatusType.RESTART, entranceType);
    }

    /**
     * 执行工作线程
     *
     * @param r
     */
    private void execWorkTask(Runnable r) {
        // Builds the pool on first use, or again after destroy has nulled it.
        if (workExecutor == null) {
            initWorkLoopGroup();
        }
        workExecutor.execute(r);
    }

    /**
     * 结束音视频通话
     *
     * @param targetId      对方uid
     * @param mediaCallType 通话类型
     * @param duration
     * @param roomId
     * @param fk
     */
    public void endMediaCall(long targetId, @NonNull IMUser user, @NonNull IMMediaCallType mediaCallType, int duration, String roomId, boolean isDailyTaskGoddessMatrial, int fk) {
        if (isNullUser()) {
            return;
        }
        // The END message carries the call duration and the daily-task flag and is sent alone
        // through sendMessage. Afterwards both timers are stopped and the flag is cleared.
        IMMessage endMsg = MessageBuilder.newBuilder(targetId).buildMediaCall(mediaCallType, IMMediaCallMsgType.END, duration, roomId, isDailyTaskGoddessMatrial, fk).build();
        IMManager.getInstance().sendMessage(handleSendMessage(endMsg), user);
        stopMediaCallPermissionReq();
        stopMediaCallingTimer();
        setCalling(false);
        Logger3.i("media call", "结束音视频通话 roomId=" + roomId);
    }

    /**
     * Reads the volatile calling flag of the given instance; the calling timer uses it to see the
     * latest value from its tick callback.
     */
    public static boolean checkCalling(MediaCallManager method) {
        return method.calling;
    }

    /**
     * Only text, image, voice, gift, question and the cancel, decline and end call types are
     * enriched; any other type is returned untouched. The same object is always returned, so
     * callers can wrap it inline.
     */
    private IMMessage handleSendMessage(@NonNull IMMessage imMessage) {
        ChatType msgType = imMessage.msgType;
        if (msgType == ChatType.TEXT || msgType == ChatType.IMAGE || msgType == ChatType.VOICE
                || msgType == ChatType.MEDIA_CALL_CANCEL || msgType == ChatType.MEDIA_CALL_DECLINE
                || msgType == ChatType.MEDIA_CALL_END || msgType == ChatType.GIFT || msgType == ChatType.QUESTION) {
            // 添加以前的消息用于策略
            List<IMMessage> previousMsgs = MessageStrategyManager.getInstance().getStrategyMessage(imMessage.convId, 20);
            // Assigned even when the strategy manager returns an empty list, so the message always
            // shows what was looked up. The 20 above is passed as a limit on how many earlier
            // messages are fetched for the conversation.
            imMessage.previousMessages = previousMsgs;
            if (ObjectUtils.notEmptyCollection(previousMsgs)) {
                // The last element of the list is the one checked for an answer relation.
                IMMessage collectMsg = previousMsgs.get(previousMsgs.size() - 1);
                // 增加回答关系
                if (collectMsg.source == 2) {
                    MessageDispatcher messageDispatcher = IMManager.getInstance().getMessageDispatcher();
                    // The answer event is only linked and dispatched if a dispatcher exists;
                    // otherwise the message is sent without it.
                    if (messageDispatcher != null) {
                        collectMsg.answerEventMessage = imMessage;
                        messageDispatcher.dispatchEvent("im_system_message_answer", collectMsg);
                    }
                }
            }
        }
        return imMessage;
    }

    private void initWorkLoopGroup() {
        // Any previous pool is shut down before replacement. A single thread runs submitted tasks
        // one at a time in the order they were submitted.
        destroy();
        workExecutor = Executors.newFixedThreadPool(1);
    }
}
