package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.im.model.mediacall.IMMediaCallType;

/**
 * Asks the IM server for the running call's paid-minute permission now and then every
 * INTERVAL_MS (well under the minute recharge prompts go by) until cancelled. Each ask counts in
 * MediaCallManager's permissionCount and duration.
 */
public class MediaCallPermissionTimer implements Runnable {
    public static final long INTERVAL_MS = 10_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String roomId;
    private final IMMediaCallType type;
    private boolean cancelled;

    public MediaCallPermissionTimer(String roomId, IMMediaCallType type) {
        this.roomId = roomId;
        this.type = type;
        handler.post(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        MediaCallManager manager = MediaCallManager.getInstance();
        if (manager.getPermissionCount() > 0) {
            manager.setDuration(manager.getDuration() + (int) (INTERVAL_MS / 1000));
        }
        manager.setPermissionCount(manager.getPermissionCount() + 1);
        IMManager.getInstance().sendMediaCallPermissionRequest(roomId, type);
        handler.postDelayed(this, INTERVAL_MS);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(this);
    }
}
