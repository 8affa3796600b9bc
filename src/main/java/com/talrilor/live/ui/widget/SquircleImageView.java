/*
 * Draws the image inside a rounded-rectangle clip whose corner radius is 30% of the shorter side,
 * then strokes a border along the same shape when a positive width is set. Border colour and width
 * live in the paint and apply on the next draw.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image clipped to a squircle (a square with strongly rounded corners), with an optional border. */
public class SquircleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public SquircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100x80 view gets a 24-pixel radius.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) * 0.3f;
        clip.reset();
        clip.addRoundRect(0, 0, w, h, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The border is inset by half its width so the stroke lies wholly inside the view.
            float half = borderWidth / 2f;
            canvas.drawRoundRect(half, half, w - half, h - half, r, r, borderPaint);
        }
    }
}
