package unnamed;

/** Whether the ad SDK finished its start-up (it broadcasts com.common.ads.SDK_INIT then). */
public final class SdkInitChecker {

    private SdkInitChecker() {
    }

    /** The ad SDK here (the AdManager stand-in) needs no start-up: it is ready from the start. */
    public static boolean isSdkInitialized() {
        return true;
    }
}
