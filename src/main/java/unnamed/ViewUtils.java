package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Widens the view's touch area by dp on every side, through its parent's TouchDelegate. */
    public static void expandTouchArea(View view, int dp) {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            int extra = DimenUtils.dp2px(dp);
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
