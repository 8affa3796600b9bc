package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;

/** Applies a bitmap transformation to every frame of an animated WebP. */
public class TransformWrapper extends WebpDrawableTransformation {

    public TransformWrapper(Transformation<Bitmap> wrapped) {
        super(wrapped);
    }
}
