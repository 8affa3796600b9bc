package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's queued pop-up windows one at a time, highest priority first (first come first
 * among equals). A window shows when nothing else is showing and its config allows it; the rest
 * wait until the showing one is dismissed (if it auto-shows the next) or until continueShow.
 * Main thread only.
 */
public final class DialogWindowManager {

    private static final DialogWindowManager INSTANCE = new DialogWindowManager();

    private final List<DialogWindowConfig> queue = new ArrayList<>();
    private DialogWindowConfig showing;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private WeakReference<FragmentManager> fragmentManagerRef = new WeakReference<>(null);

    private DialogWindowManager() {
    }

    public static DialogWindowManager getInstance() {
        return INSTANCE;
    }

    public void showWindow(Activity activity, FragmentManager fragmentManager, DialogWindowConfig config) {
        if (config == null || config.window == null || isKnown(config.windowName)) {
            return;
        }
        int at = 0;
        while (at < queue.size() && queue.get(at).priority >= config.priority) {
            at++;
        }
        queue.add(at, config);
        if (config.canShow) {
            showNext(activity, fragmentManager);
        }
    }

    /** Shows the next queued window, if any and nothing is showing. */
    public void continueShow(Activity activity, FragmentManager fragmentManager) {
        showNext(activity, fragmentManager);
    }

    public boolean hasShowingWindow() {
        return showing != null;
    }

    private boolean isKnown(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (showing != null && name.equals(showing.windowName)) {
            return true;
        }
        for (DialogWindowConfig queued : queue) {
            if (name.equals(queued.windowName)) {
                return true;
            }
        }
        return false;
    }

    private void showNext(Activity activity, FragmentManager fragmentManager) {
        if (showing != null || queue.isEmpty() || activity == null || fragmentManager == null
                || activity.isFinishing() || activity.isDestroyed() || fragmentManager.isStateSaved()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        fragmentManagerRef = new WeakReference<>(fragmentManager);
        DialogWindowConfig next = queue.remove(0);
        showing = next;
        next.window.setOnWindowDismissListener(() -> onDismissed(next));
        next.window.showDialog(activity, fragmentManager);
    }

    private void onDismissed(DialogWindowConfig config) {
        if (showing != config) {
            return;
        }
        showing = null;
        if (config.autoShowNext) {
            showNext(activityRef.get(), fragmentManagerRef.get());
        }
    }
}
