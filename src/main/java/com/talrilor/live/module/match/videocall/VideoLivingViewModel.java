/*
 * Runs one matched video chat. It takes the matched user and either publishes a video URL for
 * playback or joins a Zego room and publishes the local camera. Engine callbacks, IM handlers,
 * event-bus events and HTTP results become LiveData and single events that a screen observes.
 * onCreate registers the IM handlers, event-bus listeners and face collector, setMatchUserLive
 * starts a session, and destroyInternal undoes the IM registrations and releases the engine.
 * Shared state is the matchUser wrapper, streamIds, streamViews, pendingGifts and the handler
 * whose delayed runnables carry the timeouts and the friend guide. Face presence flows from
 * tracking callbacks and a polling timer into FaceCollector, and changes are sent to the peer.
 */
package com.talrilor.live.module.match.videocall;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.notify.FaceDiscoverInfo;
import com.android.im.model.notify.SingleNotifyInfo;
import com.android.im.model.notify.SysNotifyType;
import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.gson.Gson;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.constants.LoadStatus;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.db.database.AppRoomDatabase;
import com.talrilor.live.data.db.entity.VideoCallHistory;
import com.talrilor.live.data.eventbus.AddFriendResultEvent;
import com.talrilor.live.data.eventbus.DeleteFriendEvent;
import com.talrilor.live.data.eventbus.UserLivePreloadExitEvent;
import com.talrilor.live.data.im.IMLiveUserWrapper;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.request.MatchPCRequest;
import com.talrilor.live.data.source.http.request.ReportGuideRequest;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.http.response.EmptyResponse;
import com.talrilor.live.data.source.http.response.FriendRelationResponse;
import com.talrilor.live.data.source.http.response.LiveVideoConfigResponse;
import com.talrilor.live.data.source.http.response.MatchPCResponse;
import com.talrilor.live.data.source.http.response.RandomMatchEntity;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.module.common.mvvm.CommonViewModel;
import com.module.common.analytics.tga.VideoCallTrackerInfo;
import com.zego.helper.JoinLiveView;
import com.zego.helper.ZGBaseHelper;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ServerTimeManager;
import unnamed.MessageBuilder;
import unnamed.Logger2;
import unnamed.MediaCallManager;
import unnamed.LiveReportEvent;
import unnamed.HttpCall;
import unnamed.LanguageManager;
import unnamed.FaceDetectListener;
import unnamed.EventTracker;
import unnamed.SysNotifyHandler;
import unnamed.VideoRecordHelper;
import unnamed.LiveStateManager;
import unnamed.EventBusManager;
import unnamed.CallEventBuilder;
import unnamed.CollectionUtils;
import unnamed.CommandHandler;
import unnamed.LiveTrackingHelper;
import unnamed.LiveVideoMsgHandler;
import unnamed.HttpCallback;
import unnamed.Logger3;
import unnamed.IMManager;
import unnamed.Debouncer;
import unnamed.ThreadUtils;
import unnamed.Conversation;
import unnamed.BitmapPool;
import unnamed.ConversationManager;
import unnamed.FaceRenderer;

public class VideoLivingViewModel extends CommonViewModel<DataRepository> implements FaceRenderer.TrackingStatusListener,
        FaceCollector.FaceCollectListener {
    public static final String LOG_TAG = "VideoLivingViewModel";
    //视频通话状态
    public MutableLiveData<Integer> liveState = new MutableLiveData<>(0);
    //匹配用户
    public MutableLiveData<IMLiveUserWrapper> matchUser = new MutableLiveData<>();

    /**
     * Set only when the matched user carries a non-empty video URL; in that case no room is joined
     * and no streams are bound.
     */
    public MutableLiveData<String> videoUrl = new MutableLiveData<>();
    //对方是否已经发现真人
    public MutableLiveData<Integer> faceDiscover = new MutableLiveData<>();
    //好友状态
    public MutableLiveData<Integer> friendStatus = new MutableLiveData<>(-2);
    //房间内对方流id
    public ArrayList<String> streamIds = new ArrayList<>();
    //流ID和view的对应表
    public HashMap<String, JoinLiveView> streamViews = new HashMap<>();

    /**
     * Taken from the repository in onCreate, so it is null until onCreate has run.
     */
    public LiveData<Integer> liveUserAsset;
    /**
     * Created in onCreate with the current gold. Engine quality callbacks, friend guide display,
     * violation warnings and the relation and start-gold setters all write into it.
     */
    public LiveReportEvent liveReportEvent;
    /**
     * Only created by getLiveVideoConfig when the server config has recording enabled, so
     * destroyInternal checks it for null.
     */
    public VideoRecordHelper videoRecordHelper;
    /**
     * Created whenever a non-null live video config arrives, and destroyed in destroyInternal.
     */
    public LiveTrackingHelper liveTrackingHelper;
    /**
     * Doubles as a fetch-once guard: once non-null, getLiveVideoConfig returns at once.
     */
    public LiveVideoConfigResponse liveVideoConfig;
    /**
     * Set at the end of destroyInternal so a second call, from onDestroy or elsewhere, does
     * nothing.
     */
    public boolean destroyed;
    /**
     * Cached from the repository in onCreate and returned as is by isBlurEffect.
     */
    public boolean blurEffect;

    /**
     * Posted when the room is joined and removed as soon as any remote stream is added. If no
     * stream arrives within 10 s, liveState becomes 10.
     */
    private static final long FIRST_FRAME_TIMEOUT = 10 * 1000;
    /**
     * Fallback for the friend auto-disconnect delay. The no-friend delay falls back to half of it,
     * 30 s.
     */
    private static final long AUTO_DISCONNECT_TIMEOUT = 60 * 1000;
    public Debouncer<Void> viewSwitcher = new Debouncer<>(this::exchangeView);
    /**
     * Outgoing gifts keyed by msgId, parked by liveVideoMsgHandler until commandHandler sees a
     * command for the same id. Every matched command removes the entry, whatever its type.
     */
    public Map<String, IMMessage> pendingGifts = new HashMap<>();
    /**
     * Emitted for received gifts right away and for sent gifts only after a GIFT_SENT_SUCCESS
     * command.
     */
    public SingleLiveEvent<IMMessage> giftSentEvent = new SingleLiveEvent<>();
    /**
     * Starts at -1 and becomes 1 once addStreamView has started or retargeted playback of a remote
     * stream without throwing.
     */
    public MutableLiveData<Integer> matchState = new MutableLiveData<>(-1);
    //举报guide
    public SingleLiveEvent<SingleNotifyInfo> reportGuideEvent = new SingleLiveEvent<>();
    //违规warning
    public SingleLiveEvent<SingleNotifyInfo> violationWarningEvent = new SingleLiveEvent<>();
    //PVideo call结果
    public MutableLiveData<MatchPCResponse> matchPCResult = new MutableLiveData<>();
    //PVideo call状态
    public MutableLiveData<LoadStatus> matchPCStatus = new MutableLiveData<>(LoadStatus.IDLE);
    /**
     * Raised when the PC transform request answers with code 20000. In that case the status goes
     * back to IDLE instead of FAILURE.
     */
    public MutableLiveData<Boolean> matchPCUnavailable = new MutableLiveData<>(false);
    //超级转真人
    public MutableLiveData<MatchPCResponse> superTransformResult = new MutableLiveData<>();
    /**
     * RUNNING here makes requestSuperTransformFriend ignore further calls until the current
     * request finishes.
     */
    public MutableLiveData<LoadStatus> superTransformStatus = new MutableLiveData<>(LoadStatus.IDLE);
    /**
     * Raised on code 20000. Unlike the PC request, the status is also set to FAILURE in that case.
     */
    public MutableLiveData<Boolean> superTransformUnavailable = new MutableLiveData<>(false);
    //callPrice
    public MutableLiveData<Integer> callPrice = new MutableLiveData<>(-1);

    /**
     * The no-argument Handler binds to the looper of the constructing thread. It carries
     * firstFrameTimeout, autoDisconnectTask and the friend guide runnable, all cleared in
     * destroyInternal.
     */
    public Handler handler = new Handler();
    //加好友弹窗是否添加好友
    public boolean friendRequestSent;
    //当前是否是真播放
    public boolean liveStarted = false;
    //上次检测到的有没有人脸
    public boolean lastFaceDetected = true;
    /**
     * Built in onCreate with this as listener. It is fed by onTrackStatusChanged and the polling
     * timer, and reports back through onFaceDetectResult.
     */
    public FaceCollector faceCollector;
    //是否已经检查过好友引导
    public boolean friendGuideChecked;
    /**
     * Assigned in an instance initializer, which runs during construction, so it is already set
     * when onCreate registers it with IMManager.
     */
    public LiveVideoMsgHandler liveVideoMsgHandler;
    /**
     * Also assigned in an initializer block before onCreate registers it.
     */
    public FaceDetectListener faceDiscoverHandler;

    //视频发起方
    public ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_MATCH;
    /**
     * Created lazily by startAutoCollectFace and kept afterwards, so the polling timer is built
     * and started at most once per view model.
     */
    public CountDownTimer faceCollectTimer;

    public VideoLivingViewModel(@NonNull Application application) {
        super(application);
    }

    public VideoLivingViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

    /**
     * liveReportEvent must exist before any handler or callback can write to it, so it is built
     * first. Every IM handler registered here is removed in destroyInternal.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        liveReportEvent = new LiveReportEvent(getGold());
        IMManager.getInstance().addCommandHandler(commandHandler);
        IMManager.getInstance().addLiveVideoMsgHandler(liveVideoMsgHandler);
        IMManager.getInstance().addFaceDiscoverHandler(faceDiscoverHandler);
        // Acts only on results for the current peer. On success it writes the new status into the
        // wrapper and re-sets matchUser so observers see the change, then mirrors it into
        // friendStatus.
        EventBusManager.getDefault().register(this, AddFriendResultEvent.class, AddFriendResultEvent.class, event -> {
            final IMLiveUserWrapper user = matchUser.getValue();
            if (user == null || user.getImUser().getUid() != event.getUid()) {
                return;
            }
            if (event.isSuccess()) {
                matchUser.getValue().setFriendStatus(event.getFriendStatus());
                matchUser.setValue(matchUser.getValue());
                friendStatus.setValue(event.getFriendStatus());
                Logger3.i(LOG_TAG, "postFriendRequest,onSuccess");
            } else {
                Logger3.i(LOG_TAG, "postFriendRequest,onError");
            }
        });
        // When the current peer is deleted as a friend, only the wrapper gets status -1, and
        // matchUser is re-set to notify observers.
        EventBusManager.getDefault().register(this, DeleteFriendEvent.class, DeleteFriendEvent.class, event -> {
            if (matchUser.getValue() != null && matchUser.getValue().getImUser().getUid() == event.getDeleteFriendUid()) {
                matchUser.getValue().setFriendStatus(-1);
                matchUser.setValue(matchUser.getValue());
            }
        });
        // Stream ids are user ids as strings, so an exit event whose stream id equals the peer's
        // uid moves liveState to 8.
        EventBusManager.getDefault().register(this, UserLivePreloadExitEvent.class, UserLivePreloadExitEvent.class, event -> {
            if (matchUser.getValue() != null && String.valueOf(matchUser.getValue().getImUser().getUid()).equals(event.streamId)) {
                liveState.setValue(8);
            }
        });
        blurEffect = mModel.isBlurEffect();
        faceCollector = new FaceCollector();
        faceCollector.setFaceCollectionListener(this);
        IMManager.getInstance().addSysNotifyHandler(sysNotifyHandler);
        liveUserAsset = mModel.getLiveUserAsset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyInternal();
    }

    /**
     * Completes the gift handshake. A sent gift waits in pendingGifts until a command carrying its
     * msgId arrives; unknown ids are ignored.
     */
    public final CommandHandler commandHandler = new CommandHandler() {
        @Override
        public void onSimpleCommand(CmdType cmd, Object data) {
            // The command payload may be the message itself or just its id. Any other type leaves
            // msgId null and the command is dropped.
            String msgId = null;
            if (data instanceof IMMessage) {
                msgId = ((IMMessage) data).msgId;
            } else if (data instanceof String) {
                msgId = (String) data;
            }
            if (msgId == null) {
                return;
            }
            IMMessage msg = pendingGifts.get(msgId);
            if (msg == null) {
                return;
            }
            pendingGifts.remove(msgId);
            // Only GIFT_SENT_SUCCESS emits the gift; other commands just drop the pending entry.
            if (cmd == CmdType.GIFT_SENT_SUCCESS) {
                giftSentEvent.setValue(msg);
            } else if (cmd == CmdType.INSUFFICIENT_BALANCE) {
                //todo 余额不足
            }
        }
    };

    {
        // Filters live messages to the current conversation, whose id must equal the peer uid.
        // Received gifts are emitted at once; sent ones are parked in pendingGifts until
        // commandHandler confirms them.
        liveVideoMsgHandler = message -> {
            if (!CollectionUtils.notNull(message)) {
                return;
            }
            final long peerUid = matchUser.getValue().getImUser().getUid();
            if (message.convId != peerUid) {
                return;
            }
            if (message.msgType == ChatType.GIFT) {
                if (message.direction == ChatDirection.RECV) {
                    giftSentEvent.setValue(message);
                } else {
                    pendingGifts.put(message.msgId, message);
                }
            }
        };
    }

    {
        // Ignores reports for any other room or user. The peer's boolean is turned into 1 or 0 so
        // faceDiscover stays an Integer LiveData.
        faceDiscoverHandler = (FaceDiscoverInfo info) -> {
            final IMLiveUserWrapper user = matchUser.getValue();
            if (user == null) {
                return;
            }
            if (!TextUtils.equals(user.getRoomId(), info.roomId) || user.getImUser().getUid() != info.uid) {
                return;
            }
            this.faceDiscover.setValue(info.faceDiscover ? 1 : 0);
        };
    }

    /**
     * Starts a session for the matched user. With a video URL it only publishes the URL; otherwise
     * it shows both texture views, binds streams to views and joins the room. Either way it then
     * fetches the friend status and fills the report's target uid and gender.
     */
    public void setMatchUserLive(IMLiveUserWrapper user,
                                 TextureView remoteVideoView,
                                 TextureView localVideoView) {
        matchUser.setValue(user);
        if (!TextUtils.isEmpty(user.getVideo())) {
            Logger3.i(LOG_TAG, "匹配到机器人，播放视频,Url:" + user.getVideo());
            videoUrl.setValue(user.getVideo());
        } else {
            Logger3.i(LOG_TAG, "匹配到真人，开启视频聊天");
            remoteVideoView.setVisibility(View.VISIBLE);
            localVideoView.setVisibility(View.VISIBLE);
            // Must run before startVideoCommunication, because the stream-add callback looks views
            // up in streamViews.
            initStreamView(user, remoteVideoView, localVideoView);
            startVideoCommunication(user, localVideoView);
        }
        checkFriendStatus();
        liveReportEvent.setTo_uid(String.valueOf(user.getImUser().getUid()));
        liveReportEvent.setGender(String.valueOf(user.getImUser().getGender()));
    }

    public void setLiveRelationCreate(int create) {
        liveReportEvent.setRelation_create(create);
    }

    /**
     * True once at least one remote stream has been added and not yet removed.
     */
    public boolean hasWatcher() {
        return streamIds.size() > 0;
    }

    private void exchangeView() {

    }

    /**
     * liveState 10 means no remote stream arrived in time; 11 means the auto-disconnect delay ran
     * out.
     */
    public final Runnable firstFrameTimeout = () -> liveState.setValue(10);
    public final Runnable autoDisconnectTask = () -> liveState.setValue(11);

    /**
     * Falls back to "0" when no user config is available.
     */
    public String getWhetherTheButtonDisplayed() {
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse != null) {
            return userConfigResponse.getWhetherTheButtonDisplayed();
        }
        return "0";
    }

    public int getVideoCallPurchaseGuideTime() {
        return mModel.getVideoCallPurchaseGuideTime();
    }

    /**
     * True only when the config's call notification value is exactly "1".
     */
    public boolean isEnableMediaCallPassive() {
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        return "1".equals(userConfigResponse.getCallNotification());
    }

    /**
     * Both the config switch and the balance check must pass. For example, an asset of 50 against
     * a threshold of 100 gives true, and 150 gives false.
     */
    public boolean isRechargeSwitchDuringCall() {
        UserConfigResponse userConfigResponse = mModel.getUserConfig();
        return userConfigResponse.getRechargeSwitchDuringCall() &&
                mModel.getUserAsset() <= userConfigResponse.getDetermineNumberCoinsDuring();
    }

    public boolean isBlurEffect() {
        return blurEffect;
    }

    /**
     * Joins the room and publishes the local camera. The callback is set before starting so no
     * room event is missed, and liveStarted tells destroyInternal that the engine must be
     * released.
     */
    private void startVideoCommunication(IMLiveUserWrapper user, TextureView localVideoView) {
        // liveState codes set in this class: 1 when joining starts, 2 when a remote stream is
        // added, 3 when one is removed, 4 on login or publish failure, 5 on disconnect, 6 on
        // reconnect, 7 on temporary break, 8 on preload exit, 9 on kick-out, 10 on first-frame
        // timeout, 11 on auto disconnect.
        liveState.setValue(1);
        ZGBaseHelper.sharedInstance().setZGVideoCommunicationHelperCallback(new ZGBaseHelper.ZGVideoCommunicationHelperCallback() {

            @Override
            public void addRenderViewByStreamAdd(ZegoStreamInfo zegoStreamInfo) {
                Logger3.i(LOG_TAG, "有人进入房间，拉流id:" + zegoStreamInfo.streamID);
                // A stream arriving counts as success for the first-frame timeout, even before its
                // first frame is rendered.
                handler.removeCallbacks(firstFrameTimeout);
                addStreamView(zegoStreamInfo.streamID);
                liveState.setValue(2);
                // Fetched here because recording and tracking need a live remote stream. The
                // non-null guard keeps later stream adds from fetching again.
                getLiveVideoConfig();
                // Face sampling starts only once a remote stream is present. The timer adds 200 ms
                // samples on top of the tracking callbacks.
                faceCollector.startCollection();
                startAutoCollectFace();
            }


            @Override
            public void removeRenderViewByStreamDelete(ZegoStreamInfo zegoStreamInfo) {
                Logger3.i(LOG_TAG, "有人离开房间，拉流id:" + zegoStreamInfo.streamID);
                removeStreamView(zegoStreamInfo.streamID);
                liveState.setValue(3);
            }

            @Override
            public void onLoginRoomFailed(int errorCode) {
                // Both branches differ only in the log text; every login failure ends in liveState
                // 4.
                if (12 == errorCode) {
                    Logger3.w(LOG_TAG, "房间已满人，目前demo只展示12人通讯");
                } else {
                    Logger3.w(LOG_TAG, "登录房间失败，请检查网络");
                }
                liveState.setValue(4);
            }

            @Override
            public void onLoginCompletion() {

            }

            @Override
            public void onPublishStreamSuccess() {

            }

            @Override
            public void onPublishStreamFailed(int errorCode) {
                Logger3.w(LOG_TAG, "开启视频通话失败，检查网络");
                liveState.setValue(4);
            }

            @Override
            public void onPlayStateUpdate(int errorCode, String streamID) {

            }

            @Override
            public void onRenderRemoteVideoFirstFrame(String streamId) {
                Logger3.i(LOG_TAG, "首帧回调:" + streamId);
            }

            @Override
            public void onReconnect(int errorCode) {
                Logger3.w(LOG_TAG, "重新连接");
                liveState.setValue(6);
            }

            @Override
            public void onDisconnect(int errorCode) {
                Logger3.w(LOG_TAG, "断开连接");
                liveState.setValue(5);

            }

            @Override
            public void onTempBroken(int errorCode) {
                Logger3.w(LOG_TAG, "临时中断，重新连接");
                liveState.setValue(7);
            }

            @Override
            public void onKickOut(int errorCode, String roomId, String reason) {
                liveState.setValue(9);
            }

            @Override
            public void onPublishQualityUpdate(ZegoPublishStreamQuality zegoPublishStreamQuality) {
                // Quality samples go both into the report and onto the event bus for other
                // listeners.
                liveReportEvent.onPublishQualityUpdate(zegoPublishStreamQuality);
                EventBusManager.getDefault().send(zegoPublishStreamQuality, ZegoPublishStreamQuality.class);
            }

            @Override
            public void onPlayQualityUpdate(ZegoPlayStreamQuality zegoPlayStreamQuality) {
                liveReportEvent.onPlayQualityUpdate(zegoPlayStreamQuality);
                EventBusManager.getDefault().send(zegoPlayStreamQuality, ZegoPlayStreamQuality.class);
            }
        });
        ZGBaseHelper.sharedInstance().enableSpeaker(true);
        // The local stream id is the local uid as a string, matching the key initStreamView used
        // for the local view.
        ZGBaseHelper.sharedInstance().startVideoCommunication(user.getRoomId(),
                localVideoView, String.valueOf(mModel.getUserInfo().getUid()));
        liveStarted = true;
        LiveStateManager.get().onStartLive();
        ZGBaseHelper.sharedInstance().setOnTrackingStatusChangedListener(this);
        // Removed again in addRenderViewByStreamAdd or by destroyInternal.
        handler.postDelayed(firstFrameTimeout, FIRST_FRAME_TIMEOUT);
    }

    //流和视图绑定
    private void initStreamView(IMLiveUserWrapper user, TextureView remoteVideoView,
                                TextureView localVideoView) {
        //流ID和userId一一对应
        String streamId = String.valueOf(mModel.getUserInfo().getUid());
        // The peer's stream id is its uid, which is why addStreamView can compare stream ids with
        // the peer uid.
        String peerStreamId = String.valueOf(user.getImUser().getUid());
        JoinLiveView joinLiveView = new JoinLiveView(localVideoView, true, streamId);
        joinLiveView.setZegoLiveRoom(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        JoinLiveView peerJoinLiveView = new JoinLiveView(remoteVideoView, false,
                peerStreamId);
        peerJoinLiveView.setZegoLiveRoom(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        // Keys are the same uid strings used as stream ids, so getStreamView can find each view
        // from an engine stream id.
        streamViews.put(String.valueOf(mModel.getUserInfo().getUid()), joinLiveView);
        streamViews.put(String.valueOf(user.getImUser().getUid()), peerJoinLiveView);
    }

    /**
     * Records the stream and binds it to its view. A preloaded stream is already playing, so only
     * its view is swapped; otherwise playback starts. Any exception, including a stream id with no
     * entry in streamViews, is logged and leaves matchState unchanged.
     */
    private void addStreamView(String streamID) {
        try {
            streamIds.add(streamID);
            if (matchUser.getValue().playPreload) {
                ZGBaseHelper.sharedInstance().updatePlayView(streamID, getStreamView(streamID));
            } else {
                ZGBaseHelper.sharedInstance().startPlaying(streamID, getStreamView(streamID));
            }
            // Applied to every added stream, preloaded or not.
            ZGBaseHelper.sharedInstance().setPlayViewMode(1, streamID);
            if (TextUtils.equals(String.valueOf(matchUser.getValue().getImUser().getUid()), streamID)) {
                exchangeView();
            }
            matchState.setValue(1);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    private void removeStreamView(String streamID) {
        streamIds.remove(streamID);
    }

    public LiveReportEvent getLiveReportEvent() {
        return liveReportEvent;
    }

    /**
     * Finds the view bound to the peer's stream and copies its current frame into a pooled bitmap
     * at a quarter of each side, for example 720x1280 becomes 180x320. Returns null when the peer
     * has no bound view, as on the video-URL path.
     */
    public Bitmap getWatchFrameBitmap() {
        Set<String> keys = streamViews.keySet();
        String peerStreamId = String.valueOf(matchUser.getValue().getImUser().getUid());
        for (String key : keys) {
            JoinLiveView joinLiveView = streamViews.get(key);
            if (TextUtils.equals(joinLiveView.streamID, peerStreamId)) {
                TextureView textureView = joinLiveView.textureView;
                return textureView.getBitmap(BitmapPool.getBitmap(textureView.getWidth() / 4,
                        textureView.getHeight() / 4, Bitmap.Config.ARGB_8888));
            }
        }
        return null;
    }

    /**
     * 自动断开视频通话，时长取自用户配置
     */
    public void autoDisconnectVideoChat(LivingType type, int reportType) {
        // Plain video calls never auto-disconnect. reportType 1 uses the friend delay and any
        // other value the no-friend delay, after which autoDisconnectTask sets liveState 11.
        if (type == LivingType.VIDEO_CALL) {
            return;
        }
        if (1 == reportType) {
            handler.postDelayed(autoDisconnectTask, getMatchFriendTime());
        } else {
            handler.postDelayed(autoDisconnectTask, getMatchNoFriendTime());
        }
    }

    /**
     * The config value is seconds as text. "45" gives 45000 ms, while a missing, empty or
     * unparsable value gives 60000 ms.
     */
    private long getMatchFriendTime() {
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse != null && !TextUtils.isEmpty(userConfigResponse.getMatchFriendTime())) {
            try {
                int time = Integer.parseInt(userConfigResponse.getMatchFriendTime());
                return time * 1000;
            } catch (Exception e) {
                return AUTO_DISCONNECT_TIMEOUT;
            }
        }
        return AUTO_DISCONNECT_TIMEOUT;
    }

    /**
     * Same parsing as the friend delay, but the fallback is 30000 ms. For example "20" gives 20000
     * ms.
     */
    private long getMatchNoFriendTime() {
        UserConfigResponse userConfigResponse = getUserConfig();
        if (userConfigResponse != null && !TextUtils.isEmpty(userConfigResponse.getMatchNoFriendTime())) {
            try {
                int time = Integer.parseInt(userConfigResponse.getMatchNoFriendTime());
                return time * 1000;
            } catch (Exception e) {
                return AUTO_DISCONNECT_TIMEOUT / 2;
            }
        }
        return AUTO_DISCONNECT_TIMEOUT / 2;
    }

    /**
     * Records the current peer in call history on a worker thread. If the newest row already
     * belongs to this uid, that row is rebuilt with a fresh match time instead of adding a
     * duplicate.
     */
    public void insertVideoCallHistory(boolean liked, boolean playing) {
        IMLiveUserWrapper user = matchUser.getValue();
        if (user == null || user.getImUser() == null) {
            return;
        }
        ThreadUtils.execute(() -> {
            // The history guide counter is bumped before the filters, so it counts even when no
            // row is written.
            mModel.addHistoryGuide(1);
            int relation = friendStatus.getValue();
            // -2 is the initial friendStatus and is only replaced by server or event results.
            // While it remains, the stored conversation's friend flag decides instead: an unliked
            // peer whose conversation has friend -1 is skipped.
            if (relation == -2) {
                Conversation conversation =
                        ConversationManager.getInstance().queryConversationByConId(user.getImUser().getUid());
                if (!liked && conversation != null
                        && conversation.getFriend() == -1) {
                    return;
                }
            } else {
                if (!liked && relation == -1) {
                    return;
                }
            }
            VideoCallHistory lastHistory =
                    AppRoomDatabase.getDatabase().videoCallHistoryDao().getFirstData();
            // Only the newest row is compared. If another peer was matched in between, the same
            // uid gets a new row.
            if (lastHistory == null || lastHistory.getUid() != user.getImUser().getUid()) {
                AppRoomDatabase.getDatabase().videoCallHistoryDao()
                        .insert(VideoCallHistory.createVideoCallHistory(null, user.getImUser(),
                                playing));
            } else {
                VideoCallHistory history =
                        VideoCallHistory.createVideoCallHistory(
                                lastHistory, user.getImUser(),
                                playing);
                history.setMatchTime(System.currentTimeMillis());
                AppRoomDatabase.getDatabase().videoCallHistoryDao().update(history);
            }
        });
    }

    /**
     * Same history rules for a random-match entity. With a known relation of -1 and no like, the
     * row is still written when playing is true.
     */
    public void insertVideoCallHistory(boolean liked, boolean playing, RandomMatchEntity user) {
        if (user == null) {
            return;
        }
        ThreadUtils.execute(() -> {
            int relation = friendStatus.getValue();
            if (relation == -2) {
                Conversation conversation =
                        ConversationManager.getInstance().queryConversationByConId(user.getMatchedUid());
                if (!liked && conversation != null
                        && conversation.getFriend() == -1) {
                    return;
                }
            } else {
                // Unlike the other overload, playing keeps an unliked, non-friend match in
                // history.
                if (!liked && relation == -1 && !playing) {
                    return;
                }
            }
            VideoCallHistory lastHistory =
                    AppRoomDatabase.getDatabase().videoCallHistoryDao().getFirstData();
            if (lastHistory == null
                    || lastHistory.getUid() != user.getMatchedUid()) {
                AppRoomDatabase.getDatabase().videoCallHistoryDao().insert(VideoCallHistory.createRandomHistory(null, user));
            } else {
                VideoCallHistory history =
                        VideoCallHistory.createRandomHistory(
                                lastHistory, user);
                history.setMatchTime(System.currentTimeMillis());
                AppRoomDatabase.getDatabase().videoCallHistoryDao().update(history);
            }
        });
    }

    /**
     * Tears down in one pass and marks destroyed so later calls return at once. Engine quit and
     * release run only when startVideoCommunication ran, which the video-URL path never does.
     */
    public void destroyInternal() {
        if (destroyed) {
            return;
        }
        if (videoRecordHelper != null) {
            videoRecordHelper.destroy();
        }
        if (liveTrackingHelper != null) {
            liveTrackingHelper.destroy();
        }
        IMManager.getInstance().removeCommandHandler(commandHandler);
        IMManager.getInstance().removeLiveVideoMsgHandler(liveVideoMsgHandler);
        IMManager.getInstance().removeFaceDiscoverHandler(faceDiscoverHandler);
        if (liveStarted) {
            Logger3.i(LOG_TAG, "release ZG");
            // streamIds lists the remote streams still playing, so they are stopped before the
            // helper is released.
            ZGBaseHelper.sharedInstance().quitVideoCommunication(streamIds);
            ZGBaseHelper.sharedInstance().releaseZGVideoCommunicationHelper();
            LiveStateManager.get().onStopLive();
        }
        faceCollector.stopCollection();
        faceCollector.setFaceCollectionListener(null);
        ZGBaseHelper.sharedInstance().setOnTrackingStatusChangedListener(null);
        // Clearing every callback also drops a pending friend guide runnable and both timeouts.
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(autoDisconnectTask);
        IMManager.getInstance().removeSysNotifyHandler(sysNotifyHandler);
        stopAutoCollectFace();
        destroyed = true;
    }

    /**
     * Runs at most once per view model, even when duration is zero. The guide is scheduled for the
     * remainder of the configured duration, and its conditions are checked again when it fires.
     */
    public void checkFriendGuide(long liveTime) {
        if (friendGuideChecked) {
            return;
        }
        friendGuideChecked = true;
        UserConfigResponse.FriendGuide friendGuide = mModel.getLiveFriendGuide();
        // Duration is seconds. With 20 s configured and 5000 ms already live, delay is 15000 ms;
        // after 25000 ms live, delay is clamped to 0.
        final long duration = friendGuide.getDuration() * 1000;
        final long delay = Math.max(duration - liveTime, 0);
        if (duration > 0) {
            handler.postDelayed(() -> {
                // A friend request sent in the meantime, a missing user or an existing friend
                // status of 1 cancels the guide.
                if (friendRequestSent) {
                    return;
                }
                IMLiveUserWrapper user = matchUser.getValue();
                if (user == null) {
                    return;
                }
                if (user.getFriendStatus() == 1) {
                    return;
                }
                HashMap<String, String> message = friendGuide.getContent();
                String msg = null;
                if (message != null) {
                    // Picks the text for the app language, then "en", then a string resource when
                    // neither is present.
                    msg = message.get(LanguageManager.getAppLanguage());
                    if (msg == null) {
                        msg = message.get("en");
                    }
                }
                if (msg == null) {
                    msg = getApplication().getString(2131886721);
                }
                IMManager.getInstance().getMessageDispatcher().dispatchLiveMessage(MessageBuilder.newBuilder(user.getImUser()
                        .getUid()).builderLiveAddFriendGuide(msg).build());
                liveReportEvent.setAddFriendGuideShowed(true);
            }, delay);
        }
    }

    /**
     * Keeps the LiveData and the wrapper's status in step.
     */
    public void setFriendStatus(int friendStatus) {
        this.friendStatus.setValue(friendStatus);
        IMLiveUserWrapper user = matchUser.getValue();
        if (user != null) {
            user.setFriendStatus(friendStatus);
        }
    }

    /**
     * Called by FaceCollector with its aggregated result. Only a change from the previous result
     * is sent to the peer. lastFaceDetected starts true, so a first result with a face sends
     * nothing, and a first result without one does.
     */
    @Override
    public void onFaceDetectResult(boolean faceDetected) {
        final IMLiveUserWrapper user = matchUser.getValue();
        if (user == null) {
            return;
        }
        Logger3.i(LOG_TAG, "onFaceDetectResult,hasFace:" + faceDetected);
        if (lastFaceDetected != faceDetected) {
            lastFaceDetected = faceDetected;
            //发送信息到对方设备
            MediaCallManager.getInstance().sendFaceDiscover(user.getImUser().getUid(), user.getRoomId(),
                    faceDetected);
        }
    }

    /**
     * The flag is set before the request so a pending friend guide will not fire. The outcome
     * arrives through the AddFriendResultEvent listener registered in onCreate.
     */
    public void postFriendRequest(int fromType) {
        friendRequestSent = true;
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class)
                .addFriend(matchUser.getValue().getImUser(), 0, fromType);
        Logger3.i(LOG_TAG, "postFriendRequest,onStart");
    }

    /**
     * Sends the flag with the current room id; the response is not used.
     */
    public void reportGuide(boolean valueOf) {
        mModel.reportGuide("V1",
                new ReportGuideRequest(valueOf
                        , matchUser.getValue().getRoomId())).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<EmptyResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> response) {

                    }
                });
    }

    /**
     * Fetches recording and tracking config for this room and peer once. On success it builds the
     * helpers with the user captured at call time; errors leave the config null, so a later stream
     * add tries again.
     */
    private void getLiveVideoConfig() {
        if (liveVideoConfig != null) {
            return;
        }
        final IMLiveUserWrapper user = matchUser.getValue();
        if (user == null) {
            return;
        }
        mModel.getLiveVideoConfig("V1",
                user.getRoomId(), String.valueOf(user.getImUser().getUid()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<LiveVideoConfigResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<LiveVideoConfigResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<LiveVideoConfigResponse>> call,
                                          BaseResponse<LiveVideoConfigResponse> response) {
                        liveVideoConfig = response.getData();
                        if (liveVideoConfig != null) {
                            if (liveVideoConfig.getVideoRecord() != null
                                    && liveVideoConfig.getVideoRecord().isEnable()) {
                                videoRecordHelper = new VideoRecordHelper(liveVideoConfig.getVideoRecord(),
                                        user.getRoomId(), user.getImUser().getUid(), source);
                                videoRecordHelper.start();
                            }
                            // The tracking helper needs only a non-null config, while recording
                            // also needs its section present and enabled.
                            liveTrackingHelper = new LiveTrackingHelper(liveVideoConfig,
                                    user.getRoomId(), user.getImUser().getUid(), source);
                            liveTrackingHelper.start();
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<LiveVideoConfigResponse>> call, HttpError error) {

                    }
                });
    }

    /**
     * Asks the server for the relation to the peer. Only a successful response with code 0 updates
     * the wrapper, re-posts matchUser and sets friendStatus, replacing the initial -2.
     */
    private void checkFriendStatus() {
        final IMLiveUserWrapper user = matchUser.getValue();
        if (user == null) {
            return;
        }
        mModel.getFriend("V1", user.getImUser().getUid()).bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<FriendRelationResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<FriendRelationResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<FriendRelationResponse>> call,
                                          BaseResponse<FriendRelationResponse> response) {
                        if (response.isSuccess() && response.getCode() == 0) {
                            user.setFriendStatus(response.getData().getType());
                            matchUser.setValue(user);
                            friendStatus.setValue(response.getData().getType());
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<FriendRelationResponse>> call, HttpError error) {

                    }
                });
    }

    /**
     * Requires an entry made by initStreamView for this stream id.
     */
    private TextureView getStreamView(String streamId) {
        return streamViews.get(streamId).textureView;
    }

    @Override
    public boolean isTestUser() {
        return mModel.isTestUser();
    }

    public void setHasRandomMatch(boolean hasRandomMatch) {
        mModel.setHasRandomMatch(hasRandomMatch);
    }

    public void updateLastRandomMatchTime() {
        mModel.setLastRandomMatchTime(ServerTimeManager.get().getRealTime());
    }

    /**
     * Both switch paths restart the report's gold baseline at the current balance.
     */
    public void onSwitchToFriendCall() {
        liveReportEvent.setStartGold(getGold());
    }

    public void onSwitchToPCVideoCall() {
        liveReportEvent.setStartGold(getGold());
    }

    /**
     * 请求pvideo 视频通话
     */
    public void requestMatchTransformPC() {
        // While a request is RUNNING, further calls are ignored, so taps cannot stack requests.
        if (matchPCStatus.getValue() == LoadStatus.RUNNING) {
            return;
        }
        matchPCStatus.setValue(LoadStatus.RUNNING);
        mModel.requestMatchTransformPC("V3",
                new MatchPCRequest(matchUser.getValue().getRoomId()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MatchPCResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MatchPCResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MatchPCResponse>> call,
                                          BaseResponse<MatchPCResponse> response) {
                        if (response.isSuccess()) {
                            matchPCResult.setValue(response.getData());
                            matchPCStatus.setValue(LoadStatus.SUCCESS);
                        } else if (response.getCode() == 20000) {
                            matchPCStatus.setValue(LoadStatus.IDLE);
                            matchPCUnavailable.setValue(true);
                        } else {
                            matchPCStatus.setValue(LoadStatus.FAILURE);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MatchPCResponse>> call, HttpError error) {
                        super.onError(call, error);
                        matchPCStatus.setValue(LoadStatus.FAILURE);
                    }
                });
    }

    /**
     * 超级转真人
     */
    public void requestSuperTransformFriend(String sendId, VideoCallTrackerInfo trackerInfo) {
        //上次请求未结束
        if (superTransformStatus.getValue() == LoadStatus.RUNNING) {
            // The start event is sent before the request. Any exception while building it is
            // logged and does not stop the request.
            return;
        }
        try {
            IMLiveUserWrapper user = matchUser.getValue();
            // An empty sFrom falls back to the numeric from value as text.
            String sFrom = TextUtils.isEmpty(trackerInfo.sFrom) ? String.valueOf(trackerInfo.from) : trackerInfo.sFrom;
            JSONObject exposureParams = new CallEventBuilder(String.valueOf(user.getImUser().getUid()),
                    String.valueOf(user.getImUser().getUserType()),
                    getGold(), sFrom,
                    String.valueOf(trackerInfo.profileFrom),
                    trackerInfo.callPrice, trackerInfo.priceType, user.getRoomId(), user.getVideoCallExposureParams());
            exposureParams.put("type", sendId);
            EventTracker.getInstance().sendEvent("sc_to_fc_start", exposureParams);
        } catch (Exception e) {
            Logger2.e(e);
        }
        // sendEvent reports status "2" on success, "1" on code 20000 and "0" on any other failure
        // or network error, tagged with the same sendId as the start event.
        superTransformStatus.setValue(LoadStatus.RUNNING);
        mModel.requestSuperTransformFriend("V3",
                new MatchPCRequest(matchUser.getValue().getRoomId()))
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<MatchPCResponse>>() {
                    @Override
                    public void onStart(HttpCall<BaseResponse<MatchPCResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<MatchPCResponse>> call,
                                          BaseResponse<MatchPCResponse> response) {
                        if (response.isSuccess()) {
                            superTransformResult.setValue(response.getData());
                            superTransformStatus.setValue(LoadStatus.SUCCESS);
                            sendEvent("2");
                        } else if (response.getCode() == 20000) {
                            superTransformStatus.setValue(LoadStatus.FAILURE);
                            superTransformUnavailable.setValue(true);
                            sendEvent("1");
                        } else {
                            superTransformStatus.setValue(LoadStatus.FAILURE);
                            sendEvent("0");
                        }
                    }

                    private void sendEvent(String status) {
                        try {
                            IMLiveUserWrapper user = matchUser.getValue();
                            String sFrom = TextUtils.isEmpty(trackerInfo.sFrom) ? String.valueOf(trackerInfo.from) : trackerInfo.sFrom;
                            JSONObject exposureParams = new CallEventBuilder(String.valueOf(user.getImUser().getUid()),
                                    String.valueOf(user.getImUser().getUserType()),
                                    getGold(),
                                    sFrom,
                                    String.valueOf(trackerInfo.profileFrom),
                                    trackerInfo.callPrice, trackerInfo.priceType,
                                    user.getRoomId(), user.getVideoCallExposureParams());
                            exposureParams.put("type", sendId);
                            exposureParams.put("status", status);
                            EventTracker.getInstance().sendEvent("sc_to_fc_result", exposureParams);
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }

                    @Override
                    public void onError(HttpCall<BaseResponse<MatchPCResponse>> call, HttpError error) {
                        super.onError(call, error);
                        superTransformStatus.setValue(LoadStatus.FAILURE);
                        sendEvent("0");
                    }
                });
    }

    /**
     * 发送等待超级转换消息
     */
    public void sendLiveSuperToFriendWaitingMsg(boolean isRandom) {
        IMLiveUserWrapper user = matchUser.getValue();
        if (user == null) {
            return;
        }
        // callPrice is -1 until requestCallPrice finds a type-1 entry, and that -1 is sent as is;
        // only a null value becomes 0.
        Integer callPrice = this.callPrice.getValue();
        //发送发送超级转消息    type：1
        MediaCallManager.getInstance().sendLiveSuperToFriendWaitingMsg(user.getImUser().getUid(),
                user.getImUser(), 1, new Gson().toJson(new SuperCallTransformBean(isRandom, callPrice == null ? 0 : callPrice)));
    }

    /**
     * Routes live report notifications by classify value; classifies other than report guide and
     * violation warning are ignored.
     */
    public final SysNotifyHandler sysNotifyHandler = new SysNotifyHandler() {

        @Override
        public void onLiveReport(List<SingleNotifyInfo> notifyInfo) {
            for (SingleNotifyInfo info : notifyInfo) {
                if (info.classify == SysNotifyType.REPORT_GUIDE.value()) {
                    //举报
                    reportGuideEvent.setValue(info);
                } else if (info.classify == SysNotifyType.VIOLATION_WARNING.value()) {
                    //违规
                    violationWarningEvent.setValue(info);
                    // A violation warning also marks the report with warning level 2.
                    liveReportEvent.setWarning(2);
                }
            }
        }

    };

    /**
     * Resets the price to -1 first so observers do not see the previous peer's price while
     * loading. On success the value of the type-1 entry is published; if several type-1 entries
     * exist, the last one wins.
     */
    public void requestCallPrice() {
        IMLiveUserWrapper user = matchUser.getValue();
        if (user == null) {
            return;
        }
        callPrice.setValue(-1);
        mModel.getMediaCallPrice("V1",
                1, user.getImUser().getUid(),
                user.getSource().source)
                .bindUntilDestroy(this)
                .enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
                    @Override
                    public void onError(HttpCall<BaseResponse<CommodityResponse>> call, HttpError error) {
                        super.onError(call, error);
                        Logger2.d(LOG_TAG, "requestCallPrice failure:" + error);
                    }

                    @Override
                    public void onStart(HttpCall<BaseResponse<CommodityResponse>> call) {

                    }

                    @Override
                    public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call,
                                          BaseResponse<CommodityResponse> response) {
                        if (response.isSuccess()) {
                            Logger2.d(LOG_TAG, "requestCallPrice failure:" + response);
                            try {
                                CommodityResponse result = response.getData();
                                for (CommodityResponse.Data data : result.getResult()) {
                                    if (data.getType() == 1) {
                                        callPrice.setValue(data.getValue());
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.e(EventTracker.TAG, e);
                            }
                        }
                    }
                });
    }

    /**
     * Only type 1024 events feed the collector, with any status above zero counted as a face
     * present.
     */
    @Override
    public void onTrackStatusChanged(int type, int status) {
        if (type == 1024) {

            faceCollector.addFaceData(status > 0);
            Logger3.i(LOG_TAG, "onTrackStatusChanged,type:" + type + ",status:" + status);
        }
    }

    /**
     * Null is ignored, so the default MEDIA_CALL_MATCH or the last set type stays.
     */
    public void setSource(ServerProtocol.LiveVideoType type) {
        if (type != null) {
            this.source = type;
        }
    }

    public ServerProtocol.LiveVideoType getSource() {
        return source;
    }

    /**
     * Polls the renderer's tracked face count every 200 ms for 5 s, about 25 samples, to add to
     * the tracking callbacks. Errors from the renderer are logged per tick without stopping the
     * timer.
     */
    private void startAutoCollectFace() {
        if (faceCollectTimer == null) {
            faceCollectTimer = new CountDownTimer(5000, 200) {
                @Override
                public void onTick(long l) {
                    try {
                        if (faceCollector != null) {
                            FaceRenderer renderer = ZGBaseHelper.sharedInstance().getFURenderer();
                            if (renderer != null) {
                                faceCollector.addFaceData(renderer.getTrackedFaceCount() > 0);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            faceCollectTimer.start();
        }

    }

    /**
     * The timer is cancelled but kept, so a later startAutoCollectFace will not start it again.
     */
    private void stopAutoCollectFace() {
        if (faceCollectTimer != null) {
            faceCollectTimer.cancel();
        }
    }
}
