package unnamed;

import com.bumptech.glide.request.transition.Transition;

/** How a loaded resource replaces what its target showed. */
public interface ResourceTransition<R> extends Transition<R> {
}
