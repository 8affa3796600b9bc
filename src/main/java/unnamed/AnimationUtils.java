package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/** Small view animations. */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /** Shows the view and springs it from nothing to full size. */
    public static void onScaleAnimationBySpring(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f));
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(400);
        set.start();
    }
}
