package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

/** Fits a gift image inside its view without cropping (frames of animated gifts too). */
public class GiftImageTransform extends CenterInside {
}
