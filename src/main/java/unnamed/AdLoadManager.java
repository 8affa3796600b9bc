package unnamed;

/** Whether an entry may load ads now; with no ad network in this build, never. */
public final class AdLoadManager {

    private static final AdLoadManager INSTANCE = new AdLoadManager();

    private AdLoadManager() {
    }

    public static AdLoadManager get() {
        return INSTANCE;
    }

    public boolean isPrepareLoadAds(int entry) {
        return false;
    }
}
