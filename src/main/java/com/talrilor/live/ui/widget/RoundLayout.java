/*
 * Clips everything its children draw to a rounded rectangle the size of the layout, with one
 * radius for each enabled corner and square corners for the rest. The setters store values and
 * invalidate, and the clip path is rebuilt on every dispatchDraw.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout that clips its children to rounded corners; each corner can be switched off. */
public class RoundLayout extends FrameLayout {

    private final Path clip = new Path();
    private final boolean[] corners = {true, true, true, true};
    private int radius;

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /** Which corners are rounded: top left, top right, bottom left, bottom right. */
    public void setCornerEnabled(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        corners[0] = topLeft;
        corners[1] = topRight;
        corners[2] = bottomLeft;
        corners[3] = bottomRight;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The radius is capped at half the shorter side so opposite corners never overlap; a
        // 100x60 layout with radius 50 draws with 30.
        float r = Math.min(radius, Math.min(getWidth(), getHeight()) / 2f);
        float tl = corners[0] ? r : 0, tr = corners[1] ? r : 0, bl = corners[2] ? r : 0, br = corners[3] ? r : 0;
        clip.reset();
        // The radii array runs clockwise as x/y pairs (top left, top right, bottom right, bottom
        // left), which is why br comes before bl.
        clip.addRoundRect(0, 0, getWidth(), getHeight(), new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
