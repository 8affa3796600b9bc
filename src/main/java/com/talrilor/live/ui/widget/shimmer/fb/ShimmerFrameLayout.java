/*
 * Draws its children, then a translucent white horizontal band over them, moved by a repeating
 * 1.2-second animator that only triggers redraws. The band shows only while shown is set and the
 * animator runs: showShimmer(true) starts it, showShimmer(false) only re-allows it, hideShimmer
 * stops it.
 */
package com.talrilor.live.ui.widget.shimmer.fb;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that sweeps a light band across its children while the shimmer is shown. */
public class ShimmerFrameLayout extends FrameLayout {

    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);
    private boolean shown = true;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    public void showShimmer(boolean startShimmer) {
        shown = true;
        if (startShimmer && !animator.isStarted()) {
            animator.start();
        }
        invalidate();
    }

    public void hideShimmer() {
        shown = false;
        animator.cancel();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!shown || !animator.isStarted() || getWidth() == 0) {
            return;
        }
        // The value runs from -1 to 2 widths, so the band enters and leaves fully off screen; at
        // 0.5 in a 300-pixel view it spans 50 to 150.
        float x = (float) animator.getAnimatedValue() * getWidth();
        paint.setShader(new LinearGradient(x - getWidth() / 3f, 0, x, 0,
                new int[] {0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops redraw requests for a view no longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
