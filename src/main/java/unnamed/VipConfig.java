package unnamed;

/** VIP privileges switched on for this app. */
public final class VipConfig {
    private VipConfig() {
    }

    /** VIP users may switch the camera during calls. */
    public static boolean isVipCameraSwitchOn() {
        return true;
    }
}
