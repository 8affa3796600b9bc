package unnamed;

/** Whether the ad SDK finished its start-up (it broadcasts com.common.ads.SDK_INIT then). */
public final class SdkInitChecker {

    private SdkInitChecker() {
    }

    /** The ad SDK is not part of this build, so it is never initialized. */
    public static boolean isSdkInitialized() {
        return false;
    }
}
