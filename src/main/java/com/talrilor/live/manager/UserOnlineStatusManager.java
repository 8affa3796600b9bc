package com.talrilor.live.manager;

import com.android.im.IMClient;

import java.util.HashMap;
import java.util.HashSet;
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


    // --- dreamlover area ---

    /** Adds one user to the scene's subscriptions. */
    public void subscribe(long uid, Object scene) {
        Set<Long> uids = new HashSet<>();
        uids.add(uid);
        subscribe(uids, scene, false);
    }
}
