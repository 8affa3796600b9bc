package unnamed;

import com.ogaclejapan.smarttablayout.SmartTabIndicationInterpolator;

/**
 * The Live tabs' indicator: its leading edge moves ahead in the first half of a swipe and the
 * trailing edge follows in the second, so it stretches between the tabs.
 */
public class IndicatorInterpolator extends SmartTabIndicationInterpolator {

    @Override
    public float getLeftEdge(float offset) {
        return Math.max(0f, offset * 2f - 1f);
    }

    @Override
    public float getRightEdge(float offset) {
        return Math.min(1f, offset * 2f);
    }
}
