/*
 * start() sends a start event, and destroy() sends an end event with the ms elapsed since start();
 * both carry the room id, peer uid and source code. startTime also serves as the flag: start()
 * sets it and destroy() resets it to 0, so destroy() without a start(), or a second destroy(),
 * sends nothing.
 */
package unnamed;

import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.LiveVideoConfigResponse;

import org.json.JSONObject;

/** Sends the call's start and end tracking events for the room. */
public class LiveTrackingHelper {
    private final String roomId;
    private final long peerUid;
    private final ServerProtocol.LiveVideoType source;
    private long startTime;

    public LiveTrackingHelper(LiveVideoConfigResponse config, String roomId, long peerUid, ServerProtocol.LiveVideoType source) {
        this.roomId = roomId;
        this.peerUid = peerUid;
        this.source = source;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        send("live_tracking_start", 0);
    }

    public void destroy() {
        if (startTime > 0) {
            send("live_tracking_end", System.currentTimeMillis() - startTime);
            startTime = 0;
        }
    }

    private void send(String event, long duration) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("room_id", roomId);
            jo.put("to_uid", peerUid);
            // A null source is sent as 0.
            jo.put("source", source == null ? 0 : source.source);
            jo.put("duration", duration);
            EventTracker.getInstance().sendEvent(event, jo);
        } catch (Exception e) {
            Logger2.e(e);
        }
    }
}
