package unnamed;

import com.bumptech.glide.request.target.Target;

/** The Glide target a request listener hears about. */
public final class ImageTarget<R> {

    public final Target<R> target;

    public ImageTarget(Target<R> target) {
        this.target = target;
    }
}
