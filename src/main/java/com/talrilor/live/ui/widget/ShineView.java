/*
 * Draws a translucent white band that sweeps from off the left edge to off the right every 1.5
 * seconds, repeating until stopped. The animator only triggers redraws; onDraw reads its current
 * value to place the band and draws nothing while it isn't running.
 */
package com.talrilor.live.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A diagonal light band that sweeps across the view, repeating, between startAnim and stopAnim. */
public class ShineView extends View {

    private final Paint paint = new Paint();
    /**
     * Running from -1 to 2 widths lets the band enter fully from the left and leave fully to the
     * right.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);

    public ShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    public void startAnim() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnim() {
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animator.isStarted() || getWidth() == 0) {
            return;
        }
        // The band ends at x and is a quarter of the width wide; in a 400-pixel view at 0.5 it
        // runs from 100 to 200, slanting because it ends at the view's height.
        float x = (float) animator.getAnimatedValue() * getWidth(), band = getWidth() / 4f;
        paint.setShader(new LinearGradient(x - band, 0, x, getHeight(),
                new int[] {0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
