package unnamed;

import com.airbnb.lottie.model.content.ShapeData;

/** One keyframe's shape: Lottie's ShapeData, interpolated between keyframes. */
public class ShapeKeyframe extends ShapeData {
}
