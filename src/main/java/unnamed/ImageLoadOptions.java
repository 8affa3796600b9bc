package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The app's Glide request options, applied with {@code RequestBuilder.apply(...)}. */
public class ImageLoadOptions extends RequestOptions {
}
