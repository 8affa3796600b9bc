/*
 * A Glide transformation that rounds corners with a fixed pixel radius worked out once in the
 * constructor. equals, hashCode and the disk cache key all depend on that radius, so Glide keeps a
 * separate cached result for each radius.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Rounds a bitmap's corners by a radius in dp. */
public class RadiusTransform extends BitmapTransformation {

    private final int radius;

    public RadiusTransform(Context context, int radiusDp) {
        // dp becomes px through the screen density, with at least 1: 4 dp at density 2.75 gives 11
        // px, and 0 dp gives 1.
        radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap is rounded at its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RadiusTransform && ((RadiusTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return RadiusTransform.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the radius keeps the keys of different radii apart in the disk
        // cache.
        messageDigest.update((RadiusTransform.class.getName() + radius).getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
