/*
 * Holds process-wide flags for which home page is showing and sends push-dialog analytics events
 * tagged with a page. The flags are volatile, so a read from any thread sees the latest set. Each
 * of the three event methods builds one JSON object through pushEvent and passes it to
 * EventTracker.
 */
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

    /** The page a push shows over, for its events. */
    public static String getPushPageName() {
        // Only the message flag is consulted, so every other page, the discover page included,
        // reports as "live".
        return showMessagePage ? "message" : "live";
    }

    public static void pushDialogShowEvent(String pushType, java.util.List<String> uids, String pageName, String pageNode) {
        pushEvent("push_dialog_show", pushType, uids, pageName, pageNode, null);
    }

    public static void pushDialogClickEvent(java.util.List<String> uids, String pushType, String button, long showMillis, int index, String pageName, String pageNode) {
        // Detail packs button, show time in ms and index, comma-separated; for example "send",
        // 1500 and 2 give "send,1500,2".
        pushEvent("push_dialog_click", pushType, uids, pageName, pageNode, button + "," + showMillis + "," + index);
    }

    public static void pushDialogCloseEvent(java.util.List<String> uids, String pushType, long showMillis, String reason, String pageName, String pageNode) {
        // Detail is the reason, then the show time; for example "timeout" and 3000 give
        // "timeout,3000".
        pushEvent("push_dialog_close", pushType, uids, pageName, pageNode, reason + "," + showMillis);
    }

    private static void pushEvent(String event, String pushType, java.util.List<String> uids, String pageName, String pageNode, String detail) {
        try {
            org.json.JSONObject jo = new org.json.JSONObject();
            jo.put("push_type", pushType);
            // A null list becomes an empty string; otherwise the uids are comma-joined, so
            // ["7","9"] gives "7,9".
            jo.put("to_uids", uids == null ? "" : String.join(",", uids));
            jo.put("page", pageName);
            jo.put("page_node", pageNode);
            // Show events pass no detail, so their JSON has no detail key.
            if (detail != null) jo.put("detail", detail);
            EventTracker.getInstance().sendEvent(event, jo);
        } catch (org.json.JSONException e) {
            // A JSON failure is logged and the event is dropped instead of being thrown to the
            // caller.
            Logger2.e(e);
        }
    }
}
