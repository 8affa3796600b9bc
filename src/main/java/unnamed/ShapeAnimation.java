/*
 * Gives BaseAnimation the shape to draw at a keyframe's progress by blending its start and end
 * shapes.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** Morphs a shape from each keyframe's start shape to its end shape. */
public class ShapeAnimation extends BaseAnimation<ShapeKeyframe, ShapeKeyframe> {

    /**
     * One instance is reused, so each getValue call overwrites the shape returned before.
     */
    private final ShapeKeyframe shape = new ShapeKeyframe();

    public ShapeAnimation(List<Keyframe<ShapeKeyframe>> keyframes) {
        super(keyframes);
    }

    @Override
    protected ShapeKeyframe getValue(Keyframe<ShapeKeyframe> keyframe, float keyframeProgress) {
        // A keyframe with no end shape holds its start shape.
        ShapeKeyframe end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
        shape.interpolateBetween(keyframe.startValue, end, keyframeProgress);
        return shape;
    }
}
