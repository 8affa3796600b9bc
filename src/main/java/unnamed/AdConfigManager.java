package unnamed;

/** The server's ad settings per slot. */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public static AdConfigManager get() {
        return INSTANCE;
    }

    /** Whether the slot's ad is loaded ahead; only with an ad SDK, which this build lacks. */
    public boolean isPrepareLoadAds(int slot) {
        return SdkInitChecker.isSdkInitialized();
    }
}
