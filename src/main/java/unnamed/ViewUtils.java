package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Widens the view's touch area by 10 dp on each side. */
    public static void expandTouchArea(View view) {
        expandTouchArea(view, 10);
    }

    /** Widens the view's touch area by dp on each side, through its parent's TouchDelegate. */
    public static void expandTouchArea(View view, int dp) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int extra = DimenUtils.dp2px(dp);
            bounds.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /** Takes the view out of its parent, if it has one. */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
