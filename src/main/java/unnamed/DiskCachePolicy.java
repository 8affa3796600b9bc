package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk cache strategies the image loads use. */
public final class DiskCachePolicy {

    /** Keeps the decoded image for remote sources, as Glide's AUTOMATIC does. */
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;

    private DiskCachePolicy() {
    }
}
