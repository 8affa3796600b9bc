package unnamed;

import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

/**
 * The heartbeat round limit: when the config sets a per-round match count, reaching it closes
 * heartbeat matching for the configured time, counted from the recorded limit time.
 */
public final class HeartMatchLimitHelper {

    private HeartMatchLimitHelper() {
    }

    private static UserConfigResponse config() {
        return LocalDataSourceImpl.getInstance().getUserConfig();
    }

    public static boolean isHeartbeatMatchLimitOpen() {
        return config().getHeartbeatMatchLimitCount() > 0;
    }

    /** How long matching stays closed after the limit, in ms. */
    public static long getHeartbeatMatchTimeConfiguration() {
        return config().getHeartbeatMatchLimitMinutes() * 60_000L;
    }

    public static boolean isInLimitTime() {
        long limitTime = LocalDataSourceImpl.getInstance().getHeartMatchLimitTime();
        return limitTime > 0 && ServerTimeManager.get().getRealTime() < limitTime + getHeartbeatMatchTimeConfiguration();
    }

    /** true while heartbeat matching is closed by the round limit. */
    public static boolean checkHeartMatchLimit() {
        return isHeartbeatMatchLimitOpen() && isInLimitTime();
    }

    /** The round's closed time is over: a new round starts with no limit time. */
    public static void turnToNextRound() {
        LocalDataSourceImpl.getInstance().setHeartMatchLimitTime(0);
        LocalDataSourceImpl.getInstance().setHeartMatchCount(0);
    }

    /** Counts one more match in the current round. */
    public static void addHeartMatchCount() {
        LocalDataSourceImpl.getInstance().setHeartMatchCount(LocalDataSourceImpl.getInstance().getHeartMatchCount() + 1);
    }

    public static boolean isHeartMatchCountLimit() {
        return LocalDataSourceImpl.getInstance().getHeartMatchCount() >= config().getHeartbeatMatchLimitCount();
    }

    /** true once a round's limit time has passed. */
    public static boolean isTurnToNextRound() {
        return LocalDataSourceImpl.getInstance().getHeartMatchLimitTime() > 0 && !isInLimitTime();
    }
}
