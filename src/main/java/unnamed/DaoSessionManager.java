package unnamed;

import com.android.im.db.dao.IMBlackPODao;

import java.util.HashMap;
import java.util.Map;

/** The IM database of each user that signed in on this device, opened once per uid. */
public class DaoSessionManager {

    private static final DaoSessionManager INSTANCE = new DaoSessionManager();

    private final Map<Long, UserDatabase> databases = new HashMap<>();

    public static DaoSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized UserDatabase get(long uid) {
        UserDatabase db = databases.get(uid);
        if (db == null) {
            databases.put(uid, db = new UserDatabase());
        }
        return db;
    }

    public static class UserDatabase {
        private final DaoSession session = new DaoSession();

        public DaoSession getSession() {
            return session;
        }
    }

    /** The tables of one user's database. */
    public static class DaoSession {
        private final IMBlackPODao blackPODao = new IMBlackPODao();

        public IMBlackPODao getIMBlackPODao() {
            return blackPODao;
        }
    }
}
