package unnamed;

/**
 * Settings and state of live calls shared by the IM layer: the extras sent with decline and
 * missed-call messages, how long an unanswered call rings, the client facts of the handshake, and
 * the uid of the peer in the running random or matched call. INSTANCE and instance are one object.
 */
public class LiveManager {
    public static final LiveManager INSTANCE = new LiveManager();
    public static final LiveManager instance = INSTANCE;

    public static int declineCallExtra = 1;
    public static int missedCallExtra = 2;
    public static long callingTimeoutMillis = 30_000L;
    public static final ClientInfo clientInfo = new ClientInfo();

    private volatile long randomLiveUid;

    public void setRandomLiveUid(long uid) {
        randomLiveUid = uid;
    }

    /** The peer of the running random/matched call, 0 when none. */
    public long getRandomLiveUid() {
        return randomLiveUid;
    }

    /** The client facts the IM handshake carries. */
    public static class ClientInfo {
        public String getPackageId() {
            return AppContextHolder.getInstance().getContext().getPackageName();
        }

        public String getDeviceId() {
            return com.talrilor.live.data.source.local.LocalDataSourceImpl.getInstance().getDeviceId();
        }

        public String getFcmDeviceToken() {
            return "";
        }

        public String getXiaomiToken() {
            return "";
        }

        public String getHuaweiToken() {
            return "";
        }
    }
}
