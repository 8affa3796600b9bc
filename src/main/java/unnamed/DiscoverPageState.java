package unnamed;

/** Which home page is on screen. */
public final class DiscoverPageState {

    private static volatile boolean showMessagePage;

    private DiscoverPageState() {
    }

    public static void setIsShowMessagePage(boolean show) {
        showMessagePage = show;
    }

    public static boolean isShowMessagePage() {
        return showMessagePage;
    }
}
