package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** A Glide target at the resource's own size that hands the loaded resource to onResourceReady. */
public abstract class ScaledDrawableTarget<T> extends CustomTarget<T> {

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        ResourceTransition<T> wrapped = transition == null ? null : transition::transition;
        onResourceReady(resource, wrapped);
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable ResourceTransition<? super T> transition);
}
