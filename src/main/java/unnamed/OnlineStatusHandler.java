package unnamed;

import com.android.im.model.imstatus.SubOnlineStatusInfo;

import java.util.ArrayList;

/** Receives online-status changes of subscribed users (on the main thread). */
public interface OnlineStatusHandler {
    void onlineStatusChanged(ArrayList<SubOnlineStatusInfo> infos);
}
