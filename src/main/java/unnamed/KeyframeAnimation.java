package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animatable value given as keyframes; createAnimation() makes the animation that plays them. */
public abstract class KeyframeAnimation<K, A> {

    public final List<Keyframe<K>> keyframes;

    public KeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract BaseAnimation<K, A> createAnimation();
}
