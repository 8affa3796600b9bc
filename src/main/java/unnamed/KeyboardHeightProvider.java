/*
 * Adds dismiss() so that the layout listener init() registered can be taken off the decor view's
 * ViewTreeObserver again. It keeps its own reference to the activity for that.
 */
package unnamed;

import android.app.Activity;

/** The chat's keyboard watcher: KeyboardHeightHelper that can be stopped. */
public class KeyboardHeightProvider extends KeyboardHeightHelper {

    private final Activity activity;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public KeyboardHeightProvider init() {
        super.init();
        return this;
    }

    /** Stops watching. */
    public void dismiss() {
        // Removes this same object, the one init() added as the OnGlobalLayoutListener.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
