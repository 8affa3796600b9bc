/*
 * Sets a view's four margins in pixels, but only when its layout params are margin params; a view
 * with any other params is left unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Sets a view's margins in pixels. */
public final class MarginUtils {

    private MarginUtils() {
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Setting the params back makes the view request a new layout, so the new margins take
            // effect.
            view.setLayoutParams(params);
        }
    }
}
