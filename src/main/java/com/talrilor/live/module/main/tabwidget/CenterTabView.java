/*
 * Draws a ring with a dot that travels around an unseen inner circle, for a tab whose look follows
 * a selection progress from 0 to 1. When onProgress is called with selected true, it scales the
 * height from tabSize up to twice that, blends the colours from grey to white, and widens the ring
 * and the dot. The dot's place on the circle comes instead from the progress field, which only the
 * 500 ms animator sets and which redraws the view only while the tab counts as selected. playAnim
 * runs onProgress in or out over 300 ms, then resumes or pauses that animator.
 */
package com.talrilor.live.module.main.tabwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import unnamed.TabProgress;

public class CenterTabView extends View implements TabProgress {

    public float viewWidth;
    public float viewHeight;

    public Paint strokePaint;
    public int strokeWidth;
    public int minStrokeWidth;
    public int strokeDelta;
    public Paint fillPaint;
    public Paint pathPaint;

    public float[] pos;
    public float[] tan;
    public int minDotRadius;
    public int radiusDelta;
    public int dotRadius;
    public Path circlePath;
    /**
     * Position of the dot along the circle path, from 0 to 1. Only the animator sets it, because
     * the onProgress parameter of the same name shadows it.
     */
    public float progress = 0;

    /**
     * Recomputed by onProgress; while it is false the animator keeps running but skips invalidate.
     */
    public boolean selected = true;

    public float tabSize;
    public ArgbEvaluator colorEvaluator;

    public static final int colorUnselected = Color.parseColor("#D3D4D5");
    public static final int colorSelected = Color.parseColor("#FFFFFF");

    public ValueAnimator animator;

    public CenterTabView(Context context) {
        super(context);
        init();
    }

    public CenterTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Truncates to whole pixels even though the return type is float: at density 2.75, 3 dp gives
     * 8.25 and returns 8.
     */
    private float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    private void init() {
        minStrokeWidth = (int) (dp2px(getContext(), 3));
        // Extra width added at full progress: at density 2.75 this is 13 - 8 = 5 px, so strokes
        // run from 8 to 13 px.
        strokeDelta = (int) (dp2px(getContext(), 5) - minStrokeWidth);

        minDotRadius = (int) (dp2px(getContext(), 3));
        radiusDelta = (int) ((dp2px(getContext(), 5) - minDotRadius));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#eeeeee"));
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        pos = new float[2];
        tan = new float[2];

        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);

        circlePath = new Path();
        colorEvaluator = new ArgbEvaluator();

        // Base height of the view at progress 0; onProgress grows it to twice this at progress 1.
        tabSize = (int) (dp2px(getContext(), 32));


        // Runs once from 0 to 1 over 500 ms when started, and its value moves the dot.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                if (selected) {
                    invalidate();
                }
            }
        });
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.setDuration(500);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops updates from invalidating a view that is no longer attached.
        stopAnim();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring radius is reduced by the stroke width, so the stroke, which is centred on the
        // radius, stays inside the view's height.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewHeight / 2 - strokeWidth, strokePaint);

        canvas.translate(viewWidth / 2, viewHeight / 2);
        circlePath.reset();
        // The inner path radius is a fifth of the height. At 100 px tall the radius is 20 and the
        // length about 125.7 px, so progress 0.5 puts the dot about 62.8 px along, half way round.
        circlePath.addCircle(0, 0, viewHeight / 5, Path.Direction.CW);

        // 画路径（透明看不见）
        canvas.drawPath(circlePath, pathPaint);

        // 按比例绘制点的位置
        PathMeasure pathMeasure = new PathMeasure(circlePath, false);
        float distance = (pathMeasure.getLength() * progress);
        pathMeasure.getPosTan(distance, pos, tan);
        // Negating the coordinates mirrors the measured point through the centre.
        canvas.drawCircle(-pos[0], -pos[1], dotRadius, fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void playAnim(boolean switchAnim) {
        // true animates from 0 to 1 and false from 1 to 0; each call builds a new animator.
        ValueAnimator animator = ValueAnimator.ofFloat(switchAnim ? 0f : 1f, switchAnim ? 1f : 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CenterTabView.this.onProgress((Float) animation.getAnimatedValue(), true);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When it ends, animating in resumes the dot animator and animating out pauses it.
                if (switchAnim) {
                    resumeAnim();
                } else {
                    pauseAnim();
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onProgress(float progress, boolean selected) {
        // Skips every update when tabSize has no positive size.
        if (tabSize <= 0) {
            return;
        }

        // Calls with selected false change nothing.
        if (selected) {
            // Rounding means a progress of 0.5 or more counts as selected.
            this.selected = Math.round(progress) != 0;
            ViewGroup.LayoutParams params = getLayoutParams();
            // Height grows linearly: a tabSize of 88 px at progress 0.5 gives 132 px.
            params.height = (int) (tabSize * (1 + progress));
            setLayoutParams(params);
            // Progress 0 gives #D3D4D5 and progress 1 gives white, for both the ring and the dot.
            strokePaint.setColor((int) colorEvaluator.evaluate(progress, colorUnselected, colorSelected));
            fillPaint.setColor((int) colorEvaluator.evaluate(progress, colorUnselected, colorSelected));

            strokeWidth = (int) (minStrokeWidth + strokeDelta * progress);
            dotRadius = (int) (minDotRadius + radiusDelta * progress);
            strokePaint.setStrokeWidth(strokeWidth);
        }
    }

    public void startAnim() {
        animator.start();
    }

    public void resumeAnim() {
        // Resume and pause act on the single animator built in init, not on the ones built by
        // playAnim.
        animator.resume();
    }

    public void pauseAnim() {
        animator.pause();
    }

    public void stopAnim() {
        animator.cancel();
    }
}
