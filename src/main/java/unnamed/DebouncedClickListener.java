package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Forwards a click to the wrapped listener unless it follows the last forwarded one too soon. */
public class DebouncedClickListener implements View.OnClickListener {

    private final View.OnClickListener listener;
    private long lastClickTime = Long.MIN_VALUE / 2;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < ClickGuard.INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
