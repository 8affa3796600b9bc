package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps for the blurred covers and video backgrounds, on a {@link RenderScriptBlur}. The
 * strength argument runs from 0 (none) to 1 (the largest radius, 25 px); the result is always a new
 * bitmap, so the source may go back to a pool.
 */
public class BitmapBlurHelper {

    private static final float MAX_RADIUS = 25f;
    /** scaleAndBlur shrinks by this factor first: cheaper, and a wider blur for the same radius. */
    private static final int SCALE_DOWN = 4;

    private final Context context;
    private final Blur blur = new RenderScriptBlur();

    public BitmapBlurHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Bitmap blur(Bitmap source, float strength) {
        Bitmap src = source.getConfig() == Bitmap.Config.ARGB_8888 ? source : source.copy(Bitmap.Config.ARGB_8888, false);
        float radius = Math.min(MAX_RADIUS, strength * MAX_RADIUS);
        if (radius > 0 && blur.prepare(context, src, radius)) {
            Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            blur.blur(src, out);
            return out;
        }
        // No blur asked for, or none available: an unblurred copy.
        return src == source ? source.copy(Bitmap.Config.ARGB_8888, true) : src;
    }

    public Bitmap scaleAndBlur(Bitmap source, float strength) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SCALE_DOWN),
                Math.max(1, source.getHeight() / SCALE_DOWN), true);
        return blur(small, strength);
    }

    public synchronized void release() {
        blur.release();
    }
}
