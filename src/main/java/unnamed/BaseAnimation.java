/*
 * Keeps keyframes and a progress; getValue finds the keyframe covering the progress, rescales it
 * into that keyframe's own range through its interpolator, and lets the subclass compute the
 * value.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Plays keyframes: the value at a progress of 0..1 over the whole animation. */
public abstract class BaseAnimation<K, A> {

    protected final List<Keyframe<K>> keyframes;
    private float progress;

    protected BaseAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public A getValue() {
        // The fallback is the last keyframe, used when the progress is at or past every end; an
        // empty list throws here.
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        for (Keyframe<K> candidate : keyframes) {
            if (progress < candidate.getEndProgress()) {
                keyframe = candidate;
                break;
            }
        }
        float start = keyframe.getStartProgress();
        float span = keyframe.getEndProgress() - start;
        // Example: start 0.2, end 0.6 and progress 0.5 give 0.3 / 0.4 = 0.75; a zero-length
        // keyframe jumps straight to 1.
        float local = span <= 0f ? 1f : Math.max(0f, Math.min(1f, (progress - start) / span));
        if (keyframe.interpolator != null) {
            local = keyframe.interpolator.getInterpolation(local);
        }
        return getValue(keyframe, local);
    }

    /** The value inside one keyframe, at its own progress of 0..1. */
    protected abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);
}
