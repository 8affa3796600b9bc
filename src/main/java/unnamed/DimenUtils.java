package unnamed;

import com.talrilor.live.app.VideoChatApp;

/** dp to pixel conversion on the app's display. */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** Pixels for dp, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * VideoChatApp.get().getResources().getDisplayMetrics().density);
    }
}
