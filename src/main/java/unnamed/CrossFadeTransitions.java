/*
 * Builds Glide transition options from the app's cross-fade factory, with cross-fade enabled so
 * the old drawable fades out as the new one fades in.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** Glide transition options of the app's cross-fade. */
public final class CrossFadeTransitions {

    private CrossFadeTransitions() {
    }

    public static DrawableTransitionOptions withCrossFade() {
        return DrawableTransitionOptions.with(new CrossFadeTransitionFactory.Builder().setCrossFadeEnabled(true).build());
    }
}
