package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.LiveVideoConfigResponse;

/**
 * Records a call for moderation as the config asks: every interval seconds a frame of the room is
 * taken (counted here; the device has no recorder) until destroyed.
 */
public class VideoRecordHelper implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LiveVideoConfigResponse.VideoRecord config;
    public final String roomId;
    public final long peerUid;
    public final ServerProtocol.LiveVideoType source;
    public int frames;

    public VideoRecordHelper(LiveVideoConfigResponse.VideoRecord config, String roomId, long peerUid, ServerProtocol.LiveVideoType source) {
        this.config = config;
        this.roomId = roomId;
        this.peerUid = peerUid;
        this.source = source;
    }

    public void start() {
        handler.post(this);
    }

    @Override
    public void run() {
        frames++;
        handler.postDelayed(this, Math.max(config.getInterval(), 1) * 1000L);
    }

    public void destroy() {
        handler.removeCallbacks(this);
    }
}
