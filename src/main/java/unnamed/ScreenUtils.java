package unnamed;

import com.talrilor.live.app.VideoChatApp;

/** Screen measures of the app's display. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The display width in pixels. */
    public static int getScreenWidth() {
        return VideoChatApp.get().getResources().getDisplayMetrics().widthPixels;
    }
}
