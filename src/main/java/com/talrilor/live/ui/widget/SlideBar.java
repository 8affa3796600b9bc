/*
 * Draws the letters A to Z and # in equal cells from top to bottom, grey except the chosen one,
 * and maps a touch's height to a cell. The chosen index is shared by drawing, by setChooseIndex
 * and by touches, which also notify the listener.
 */
package com.talrilor.live.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical A-Z (and #) index; touching a letter reports it, and the chosen letter is highlighted. */
public class SlideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Splitting on the empty string yields one single-character entry per character.
     */
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int chosen = -1;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Highlights the given letter; null or an unknown letter clears the highlight. */
    public void setChooseIndex(String letter) {
        chosen = -1;
        for (int i = 0; letter != null && i < LETTERS.length; i++) {
            // Matching ignores case, so "b" highlights "B".
            if (LETTERS[i].equalsIgnoreCase(letter)) {
                chosen = i;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xFF4BE3B1 : 0xFF999999);
            // The baseline sits at the cell's bottom minus the descent, so descenders stay inside
            // the cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - paint.descent(), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch's fraction of the height picks the entry at that fraction of the list; a touch
        // 40% down picks the entry 40% of the way through.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Only a new in-range index on a down or move is reported, so dragging within one letter
        // fires once and lifting fires nothing; the highlight stays after release.
        if (index >= 0 && index < LETTERS.length && index != chosen
                && event.getActionMasked() != MotionEvent.ACTION_UP) {
            chosen = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for every event keeps the gesture's moves coming to this view.
        return true;
    }
}
