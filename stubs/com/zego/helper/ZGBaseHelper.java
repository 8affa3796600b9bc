// Stands in for the Zego SDK's sample helpers (com.zego.helper) over the live-room SDK, a camera and
// network video device that cannot run here.
package com.zego.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.FaceRenderer;

/**
 * One video room at a time. Joining logs in, publishes the own stream and then reports the peer's
 * stream (its id is the peer's uid: the stream a remote JoinLiveView of this room, or a preload,
 * waits for) and one good quality sample of each side. Everything is reported on the main thread.
 */
public class ZGBaseHelper {

    public enum ZGBaseState {
        WaitInitState, InitSuccessState, InitFailureState
    }

    /** Room events of a video call. */
    public interface ZGVideoCommunicationHelperCallback {
        void addRenderViewByStreamAdd(ZegoStreamInfo streamInfo);

        void removeRenderViewByStreamDelete(ZegoStreamInfo streamInfo);

        void onLoginRoomFailed(int errorCode);

        void onLoginCompletion();

        void onPublishStreamSuccess();

        void onPublishStreamFailed(int errorCode);

        void onPlayStateUpdate(int errorCode, String streamID);

        void onRenderRemoteVideoFirstFrame(String streamID);

        void onReconnect(int errorCode);

        void onDisconnect(int errorCode);

        void onTempBroken(int errorCode);

        void onKickOut(int errorCode, String roomId, String reason);

        void onPublishQualityUpdate(ZegoPublishStreamQuality quality);

        void onPlayQualityUpdate(ZegoPlayStreamQuality quality);
    }

    /** Result of a preload step; 0 is success. */
    public interface ResultCallback {
        void onResult(int errorCode);
    }

    public static final long STEP_MS = 200L;
    private static final ZGBaseHelper INSTANCE = new ZGBaseHelper();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();
    private final Set<String> peerStreams = new LinkedHashSet<>();
    private final List<String> playing = new ArrayList<>();
    private ZGVideoCommunicationHelperCallback callback;
    private FaceRenderer.TrackingStatusListener trackingListener;
    private String roomId;
    private String ownStreamId;
    private boolean frontCam = true;

    public static ZGBaseHelper sharedInstance() {
        return INSTANCE;
    }

    public ZGBaseState getZGBaseState() {
        return ZGBaseState.InitSuccessState;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /** Called by JoinLiveView: a view waiting for a peer's stream in this room. */
    void expectStream(JoinLiveView view) {
        if (!view.isLocal) {
            peerStreams.add(view.streamID);
        }
    }

    public void setZGVideoCommunicationHelperCallback(ZGVideoCommunicationHelperCallback callback) {
        this.callback = callback;
    }

    public void enableSpeaker(boolean enable) {
    }

    /** Logs in to the room, publishes ownStreamId with the camera on localView, then the peer's stream arrives. */
    public void startVideoCommunication(String roomId, TextureView localView, String ownStreamId) {
        this.roomId = roomId;
        this.ownStreamId = ownStreamId;
        main.postDelayed(() -> {
            if (callback == null) return;
            callback.onLoginCompletion();
            callback.onPublishStreamSuccess();
        }, STEP_MS);
        main.postDelayed(() -> {
            if (callback == null || this.roomId == null) return;
            for (String id : new ArrayList<>(peerStreams)) {
                callback.addRenderViewByStreamAdd(new ZegoStreamInfo(id));
                callback.onRenderRemoteVideoFirstFrame(id);
            }
            ZegoPublishStreamQuality publish = new ZegoPublishStreamQuality();
            ZegoPlayStreamQuality play = new ZegoPlayStreamQuality();
            play.vkbps = 600;
            callback.onPublishQualityUpdate(publish);
            callback.onPlayQualityUpdate(play);
        }, STEP_MS * 2);
    }

    /** The peer leaves the room: its stream is deleted. */
    public void peerLeave(String streamId) {
        if (peerStreams.remove(streamId) && callback != null) {
            main.post(() -> callback.removeRenderViewByStreamDelete(new ZegoStreamInfo(streamId)));
        }
    }

    /** Preload: logs in to the room and publishes the own stream. */
    public void loginAndPublish(String roomId, String ownStreamId, ResultCallback result) {
        this.roomId = roomId;
        this.ownStreamId = ownStreamId;
        main.postDelayed(() -> result.onResult(0), STEP_MS);
    }

    /** Preload: plays the peer's stream until its view is known; the first frame is the result. */
    public void startPlaying(String streamId, TextureView view, ResultCallback firstFrame) {
        peerStreams.add(streamId);
        playing.add(streamId);
        main.postDelayed(() -> firstFrame.onResult(0), STEP_MS);
    }

    public void startPlaying(String streamId, TextureView view) {
        playing.add(streamId);
    }

    public void updatePlayView(String streamId, TextureView view) {
    }

    public void setPlayViewMode(int mode, String streamId) {
    }

    public void stopPlaying(String streamId) {
        playing.remove(streamId);
    }

    /** Stops playing the given streams, the own publish, and leaves the room; repeatable. */
    public void quitVideoCommunication(ArrayList<String> streamIds) {
        if (streamIds != null) {
            playing.removeAll(streamIds);
        }
        roomId = null;
        ownStreamId = null;
        peerStreams.clear();
    }

    /** Drops the room callback; repeatable. */
    public void releaseZGVideoCommunicationHelper() {
        callback = null;
        roomId = null;
        peerStreams.clear();
        playing.clear();
    }

    /** The room joined, or null when none. */
    public String getRoomId() {
        return roomId;
    }

    public String getOwnStreamId() {
        return ownStreamId;
    }

    public void setOnTrackingStatusChangedListener(FaceRenderer.TrackingStatusListener listener) {
        trackingListener = listener;
    }

    /** The face beauty renderer; this device has none. */
    public FaceRenderer getFURenderer() {
        return null;
    }

    public void startPreview(TextureView view) {
    }

    public void setFrontCam(boolean front) {
        frontCam = front;
    }

    public void switchFrontCam() {
        frontCam = !frontCam;
    }
}
