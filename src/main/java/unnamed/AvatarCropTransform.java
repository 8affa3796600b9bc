/*
 * Glide transformation that centre-crops each bitmap to the requested size, drawing on the pool;
 * all instances are equal and share one cache key, so cached results are reused across them.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Crops an avatar to fill its square target, keeping the centre. */
public class AvatarCropTransform extends BitmapTransformation {
    /**
     * Fixed bytes fed to the disk-cache digest; changing them makes earlier cached transformed
     * images unreachable.
     */
    private static final byte[] ID_BYTES = "unnamed.AvatarCropTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarCropTransform;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: every instance equals every other, so all share one hash.
        return AvatarCropTransform.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
