package unnamed;

/**
 * The ad types configured per entry. This build has no ad network (Fyber), so no entry has one:
 * the reward-ad banners (types 1000 and 1001) stay hidden.
 */
public final class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager get() {
        return INSTANCE;
    }

    /** The ad type of the entry (1000 offer wall, 1001 reward video), 0 for none. */
    public int getFyberType(int entry) {
        return 0;
    }

    /** Whether ads of a slot may load: only once the ad SDK has started. */
    public boolean isPrepareLoadAds(int slot) {
        return SdkInitChecker.isSdkInitialized();
    }
}
