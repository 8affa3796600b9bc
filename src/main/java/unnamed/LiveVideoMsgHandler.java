package unnamed;

import com.android.im.model.newmsg.IMMessage;

/** Each message sent or received during a live call, on the main thread. */
public interface LiveVideoMsgHandler {
    void onLiveVideoMsg(IMMessage message);
}
