package unnamed;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Scales each frame of an animated tip to fit its view. */
public class BitmapFrameTransform extends FitCenter {
}
