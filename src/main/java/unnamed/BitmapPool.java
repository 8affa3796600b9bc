package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import com.talrilor.live.app.VideoChatApp;

/**
 * Reusable bitmaps for per-frame captures (video frames read for blurred backgrounds), backed by
 * Glide's bitmap pool.
 */
public final class BitmapPool {

    private BitmapPool() {
    }

    /** A cleared, mutable bitmap of at least 1x1 pixels, reused from the pool when one fits. */
    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        return pool().get(Math.max(1, width), Math.max(1, height), config);
    }

    /** Hands a bitmap back for reuse; null is ignored. The caller must not use it afterwards. */
    public static void putBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap.isMutable() && !bitmap.isRecycled()) {
            pool().put(bitmap);
        }
    }

    private static com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool() {
        return Glide.get(VideoChatApp.get()).getBitmapPool();
    }
}
