/*
 * Keyframe animation over ShapeKeyframe values; createAnimation wraps the same keyframe list in a
 * ShapeAnimation.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimation<ShapeKeyframe, ShapeKeyframe> {

    public ShapeKeyframeAnimation(List<Keyframe<ShapeKeyframe>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseAnimation<ShapeKeyframe, ShapeKeyframe> createAnimation() {
        return new ShapeAnimation(keyframes);
    }
}
