/*
 * Builds the view's outline as a path on each draw and strokes only its leading fraction, so
 * progress grows clockwise from the top centre and 100 closes the loop. setProgress clamps the
 * value and redraws.
 */
package com.talrilor.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/** Progress (0-100) drawn clockwise along the outline of the view from its top centre. */
public class SquareProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    private final Path part = new Path();
    private int progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole line inside the view.
        float s = paint.getStrokeWidth() / 2, w = getWidth() - s, h = getHeight() - s;
        outline.reset();
        outline.moveTo(getWidth() / 2f, s);
        outline.lineTo(w, s);
        outline.lineTo(w, h);
        outline.lineTo(s, h);
        outline.lineTo(s, s);
        outline.close();
        PathMeasure measure = new PathMeasure(outline, false);
        part.reset();
        // With a 100x100 outline inset by 4 the perimeter is 368, so progress 50 draws 184 along
        // it, ending at the bottom centre.
        measure.getSegment(0, measure.getLength() * progress / 100f, part, true);
        canvas.drawPath(part, paint);
    }
}
