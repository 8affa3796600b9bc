package unnamed;

import com.android.im.IMClient;
import com.android.im.model.IMUser;

import java.util.HashMap;
import java.util.Map;

/** The users the signed-in user has talked to, and the friend status with each. */
public class ContactRepository {

    private static final ContactRepository INSTANCE = new ContactRepository();

    private final Map<Long, Integer> friendStatus = new HashMap<>();

    public static ContactRepository getInstance() {
        return INSTANCE;
    }

    /** The stored user, or null when unknown. */
    public IMUser queryUser(long uid) {
        return IMClient.get().contact(uid);
    }

    public void insertOrUpdate(IMUser user) {
        if (user != null) {
            IMClient.get().putContact(user);
        }
    }

    public void delete(long uid) {
        IMClient.get().removeContact(uid);
        synchronized (friendStatus) {
            friendStatus.remove(uid);
        }
    }

    /** -1 (not friends) until a status was set. */
    public int getFriendStatus(long uid) {
        synchronized (friendStatus) {
            Integer status = friendStatus.get(uid);
            return status == null ? -1 : status;
        }
    }

    public void setFriendStatus(long uid, int status) {
        synchronized (friendStatus) {
            friendStatus.put(uid, status);
        }
    }
}
