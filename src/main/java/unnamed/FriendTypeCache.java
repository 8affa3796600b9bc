package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Friend types looked up during this process; -2 for a user not looked up yet. */
public final class FriendTypeCache {

    private static final FriendTypeCache INSTANCE = new FriendTypeCache();
    private final Map<Long, Integer> types = new HashMap<>();

    public static FriendTypeCache get() {
        return INSTANCE;
    }

    public synchronized int getFriendType(long uid) {
        Integer type = types.get(uid);
        return type == null ? -2 : type;
    }

    public synchronized void setFriendType(long uid, int type) {
        types.put(uid, type);
    }
}
