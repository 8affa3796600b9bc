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

    // --- dreamlover area ---

    private static volatile boolean showDiscoverPage;

    public static void setIsShowDiscoverPage(boolean show) {
        showDiscoverPage = show;
    }

    public static boolean isShowDiscoverPage() {
        return showDiscoverPage;
    }

    private static volatile boolean showHomePage;

    /** Whether the Live page's random match is on screen. */
    public static void setIsShowHomePage(boolean show) {
        showHomePage = show;
    }
}
