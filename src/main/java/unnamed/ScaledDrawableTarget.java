package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that asks for a fixed size (or the original size) and hands the resource over
 * with its transition seen as a ResourceTransition.
 */
public abstract class ScaledDrawableTarget<T> extends CustomTarget<T> {

    public ScaledDrawableTarget() {
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public ScaledDrawableTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable ResourceTransition<? super T> transition);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource, transition instanceof ResourceTransition ? (ResourceTransition<? super T>) transition : null);
    }
}
