package unnamed;

import android.view.animation.Interpolator;

/** Goes out and back within each cycle (0 → 1 → 0), for pulsing placeholders. */
public class PulseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
