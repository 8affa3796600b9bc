/*
 * getSize and draw both use the paint's font metrics to put the drawable's middle on the text's
 * middle, (ascent + descent) / 2 from the baseline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/** An inline icon centred on the text's vertical middle instead of sitting on its baseline. */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            // Grows the line, around the text's middle, when the icon is taller than the text.
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            // Ascent is negative and descent positive, so ascent -40 and descent 10 give a middle
            // of -15 from the baseline.
            int center = (font.ascent + font.descent) / 2;
            // Half of whichever is taller: a 60 px icon gives 30, so the line spans -45 to 15.
            int half = Math.max(bounds.height(), font.descent - font.ascent) / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        // The advance is the drawable's right bound, its width when bounds start at 0.
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // With the metrics above and a 60 px icon, the top lands at y - 15 - 30 = y - 45.
        int transY = y + (font.ascent + font.descent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
