/*
 * Measures the soft keyboard's height on each global layout of the activity's decor view and
 * passes it to one listener, only when it differs from the last value measured. init() must be
 * called first to register the layout listener. Heights measured while no listener is set still
 * update lastHeight, so a listener set later hears only the next change.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

/**
 * Reports the soft keyboard's height (0 when closed) from the part of the activity's window the
 * keyboard covers.
 */
public class KeyboardHeightHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private HeightListener heightListener;
    /**
     * -1 is never a measured height, because heights are clamped to 0 and up, so the first layout
     * always reports, even a closed keyboard's 0.
     */
    private int lastHeight = -1;

    public KeyboardHeightHelper(Activity activity) {
        this.activity = activity;
    }

    /** Starts watching the window's layout. */
    public KeyboardHeightHelper init() {
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        return this;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int navBar = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null) {
                navBar = insets.getStableInsetBottom();
            }
        }
        // Example: root view 2400 px, visible frame bottom 1500, stable navigation inset 130 gives
        // 2400 - 1500 - 130 = 770. With the keyboard closed the frame bottom plus the inset is
        // about the root height, and max() turns any small negative result into 0.
        int height = Math.max(0, decor.getRootView().getHeight() - visible.bottom - navBar);
        if (height != lastHeight) {
            lastHeight = height;
            if (heightListener != null) {
                heightListener.onHeightChanged(height);
            }
        }
    }
}
