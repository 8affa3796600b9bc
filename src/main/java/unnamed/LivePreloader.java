package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zego.helper.ZGBaseHelper;

/**
 * Joins the call's video room while the call still rings: publishes the own stream first, then,
 * once the peer accepted, plays the peer's stream, so the call page starts with both running.
 * Gives up on the publish after PUBLISH_TIMEOUT_MS.
 */
public class LivePreloader {
    public static final long PUBLISH_TIMEOUT_MS = 15_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreloadCallbacks.Listener controller;
    private long startTime;
    private long loadDuration;
    private String status = "";
    private Object errorMessage;
    private String playingStreamId;
    private boolean publishing;

    private final Runnable publishTimeout = () -> {
        status += "T";
        ZGBaseHelper.sharedInstance().quitVideoCommunication(null);
        publishing = false;
        if (controller != null) controller.onPreloadPublishTimeOut();
    };

    public void setController(PreloadCallbacks.Listener controller) {
        this.controller = controller;
    }

    public void startPreloadPublish(String roomId, String ownUid) {
        startTime = System.currentTimeMillis();
        publishing = true;
        status = "P";
        handler.postDelayed(publishTimeout, PUBLISH_TIMEOUT_MS);
        ZGBaseHelper.sharedInstance().loginAndPublish(roomId, ownUid, errorCode -> {
            if (!publishing) return;
            handler.removeCallbacks(publishTimeout);
            loadDuration = System.currentTimeMillis() - startTime;
            if (errorCode == 0) {
                status += "S";
                if (controller != null) controller.onPreloadPublishSuccess(loadDuration);
            } else {
                status += "F";
                publishing = false;
                errorMessage = errorCode;
                if (controller != null) controller.onPreloadPublishFailure();
            }
        });
    }

    public void startPlayPreload(String peerUid) {
        if (controller != null && controller.preloadCompat()) {
            controller.onPreloadPlayComplete();
            return;
        }
        playingStreamId = peerUid;
        status += "L";
        ZGBaseHelper.sharedInstance().startPlaying(peerUid, null, errorCode -> {
            loadDuration = System.currentTimeMillis() - startTime;
            if (controller == null) return;
            if (errorCode == 0) {
                status += "C";
                controller.onPreloadPlayComplete();
            } else {
                errorMessage = errorCode;
                controller.onPreloadPlayFailure();
            }
        });
    }

    /** Stops what this preloader started when no call page takes it over: the peer's stream and the own publish. */
    public void stopPreloadPublish(String streamId) {
        handler.removeCallbacks(publishTimeout);
        if (playingStreamId != null) {
            ZGBaseHelper.sharedInstance().stopPlaying(playingStreamId);
            playingStreamId = null;
        }
        if (publishing) {
            ZGBaseHelper.sharedInstance().quitVideoCommunication(null);
            publishing = false;
        }
        controller = null;
    }

    /** Ms from the start of the publish to the last step done. */
    public long getLoadDuration() {
        return loadDuration;
    }

    /** The steps taken, one letter each: P publish, S published, F failed, T timed out, L play, C played. */
    public String getLoadStatusFormat() {
        return status;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }
}
