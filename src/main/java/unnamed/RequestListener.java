package unnamed;

/** Glide's request listener under the app's name. */
public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {
}
