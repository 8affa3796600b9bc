package unnamed;

/** Circular avatar crop (same result as CircleCropTransform). */
public class CircleTransform extends CircleCropTransform {
}
