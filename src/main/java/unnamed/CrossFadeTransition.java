/*
 * Adapts Glide's DrawableCrossFadeTransition to the app's ResourceTransition type by delegating
 * every transition call; the duration and cross-fade flag are fixed when it is built.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;

/** Fades a loaded drawable in over the placeholder, through Glide's own cross-fade. */
public class CrossFadeTransition implements ResourceTransition<Drawable> {

    private final DrawableCrossFadeTransition delegate;

    public CrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
        delegate = new DrawableCrossFadeTransition(duration, isCrossFadeEnabled);
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        // Returns the delegate's answer, which is true when it has set the drawable itself.
        return delegate.transition(current, adapter);
    }
}
