package unnamed;

import com.talrilor.live.data.source.http.response.UserConfigResponse;

/**
 * Which discover tabs the user config enables: discoverPages holds the tab ids ("0" new, "1" god,
 * "2" hot, "3" card), comma separated.
 */
public final class PageConfigChecker {

    private PageConfigChecker() {
    }

    private static boolean has(UserConfigResponse config, String id) {
        String pages = config == null ? null : config.getDiscoverPages();
        if (pages == null) {
            return false;
        }
        for (String page : pages.split(",")) {
            if (page.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNewPage(UserConfigResponse config) {
        return has(config, "0");
    }

    public static boolean hasGodPage(UserConfigResponse config) {
        return has(config, "1");
    }

    public static boolean hasHotPage(UserConfigResponse config) {
        return has(config, "2");
    }

    public static boolean hasCardPage(UserConfigResponse config) {
        return has(config, "3");
    }

    /** Whether the discover (DreamLover) tab is shown on the main page. */
    public static boolean hasDiscover() {
        return PageRecorder.get().checkPage(10);
    }
}
