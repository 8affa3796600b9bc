package unnamed;

import com.bumptech.glide.load.DataSource;

/** A Glide transition factory whose transitions are ResourceTransitions. */
public interface TransitionFactory<R> extends com.bumptech.glide.request.transition.TransitionFactory<R> {
    @Override
    ResourceTransition<R> build(DataSource dataSource, boolean isFirstResource);
}
