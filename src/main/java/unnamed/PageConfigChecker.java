package unnamed;

/** Which pages the app shows. */
public final class PageConfigChecker {

    private PageConfigChecker() {
    }

    /** Whether the discover (DreamLover) tab is shown on the main page. */
    public static boolean hasDiscover() {
        return PageRecorder.get().checkPage(10);
    }
}
