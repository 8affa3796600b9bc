package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener; subclasses override either Glide's methods or the ImageTarget ones.
 * Returning false lets Glide go on and set the result on its target.
 */
public abstract class RequestListener<R> implements com.bumptech.glide.request.RequestListener<R> {

    public boolean onResourceReady(R resource, Object model, ImageTarget<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<R> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource, model, new ImageTarget<>(target), dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return onLoadFailed(e, model, new ImageTarget<>(target), isFirstResource);
    }
}
