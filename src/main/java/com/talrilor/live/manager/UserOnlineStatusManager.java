package com.talrilor.live.manager;

import com.android.im.IMClient;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import unnamed.IMManager;
import unnamed.OnlineStatusHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Online-status subscriptions by scene (the screen that asked). A scene's set is replaced on
 * renew, or added to; the IM client then reports the users' status to the IMManager handlers.
 */
public class UserOnlineStatusManager {
    private static final UserOnlineStatusManager INSTANCE = new UserOnlineStatusManager();

    private final Map<Object, Set<Long>> scenes = new HashMap<>();

    public static UserOnlineStatusManager get() {
        return INSTANCE;
    }

    public synchronized void subscribe(Set<Long> uids, Object scene, boolean renew) {
        Set<Long> set = scenes.get(scene);
        if (set == null || renew) {
            set = new HashSet<>();
            scenes.put(scene, set);
        }
        set.addAll(uids);
        IMClient.get().subscribeOnlineStatus(new HashSet<>(uids));
    }

    public synchronized void unSubscribeByScene(Object scene) {
        scenes.remove(scene);
    }



    /** Adds one user to the scene's subscriptions. */
    public void subscribe(long uid, Object scene) {
        Set<Long> uids = new HashSet<>();
        uids.add(uid);
        subscribe(uids, scene, false);
    }

    /** The last reported status type per uid (1 online). */
    private final Map<Long, Integer> statuses = new HashMap<>();

    private boolean listening;

    /**
     * Subscribes one user with the handler as its scene: the handler hears each status report
     * until unSubscribeByScene(handler).
     */
    public synchronized void subscribe(long uid, OnlineStatusHandler handler) {
        if (!listening) {
            listening = true;
            IMManager.getInstance().addOnlineStatusHandler(this::onStatus);
        }
        subscribe(Collections.singleton(uid), handler, true);
    }

    private void onStatus(ArrayList<SubOnlineStatusInfo> infos) {
        List<OnlineStatusHandler> handlers = new ArrayList<>();
        synchronized (this) {
            for (SubOnlineStatusInfo info : infos) {
                statuses.put(info.uid, info.getType());
            }
            for (Object scene : scenes.keySet()) {
                if (scene instanceof OnlineStatusHandler) {
                    handlers.add((OnlineStatusHandler) scene);
                }
            }
        }
        for (OnlineStatusHandler handler : handlers) {
            handler.onlineStatusChanged(infos);
        }
    }

    /** The user's last reported status type (1 online), 0 when none was reported. */
    public synchronized int getUserStatus(long uid) {
        Integer status = statuses.get(uid);
        return status == null ? 0 : status;
    }
}
