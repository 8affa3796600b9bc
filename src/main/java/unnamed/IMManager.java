package unnamed;

import com.android.im.IMClient;
import com.android.im.model.imstatus.SubOnlineStatusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's face of the IM client; passes the client's online-status reports to the handlers. */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();

    private final List<OnlineStatusHandler> onlineStatusHandlers = new CopyOnWriteArrayList<>();

    private IMManager() {
        IMClient.get().addListener(new IMClient.Listener() {
            @Override
            public void onOnlineStatus(ArrayList<SubOnlineStatusInfo> infos) {
                for (OnlineStatusHandler handler : onlineStatusHandlers) {
                    handler.onlineStatusChanged(infos);
                }
            }
        });
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    public void addOnlineStatusHandler(OnlineStatusHandler handler) {
        if (!onlineStatusHandlers.contains(handler)) {
            onlineStatusHandlers.add(handler);
        }
    }

    public void removeOnlineStatusHandler(OnlineStatusHandler handler) {
        onlineStatusHandlers.remove(handler);
    }
}
