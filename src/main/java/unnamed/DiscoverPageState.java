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

    // --- live area ---

    private static volatile boolean showHomePage;

    /** Whether the Live page's random match is on screen. */
    public static void setIsShowHomePage(boolean show) {
        showHomePage = show;
    }
}
