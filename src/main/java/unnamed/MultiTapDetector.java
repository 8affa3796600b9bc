package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Detects a hidden gesture: a number of taps on one view within a time window. */
public final class MultiTapDetector {

    public interface ClickResultListener {
        void clickResult();
    }

    private MultiTapDetector() {
    }

    /** Calls the listener when the view gets count taps within windowMs; the count then restarts. */
    public static void detectClickEvent(View view, int count, long windowMs, ClickResultListener listener) {
        long[] taps = new long[count];
        int[] next = {0};
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            taps[next[0] % count] = now;
            next[0]++;
            long oldest = taps[next[0] % count];
            if (next[0] >= count && now - oldest <= windowMs) {
                next[0] = 0;
                listener.clickResult();
            }
        });
    }
}
