/* Stand-in for com.mig35:carousellayoutmanager's zoom listener: children shrink with their distance from the centre. */
package com.mig35.carousellayoutmanager;

import android.view.View;

/**
 * Scale falls linearly and stops at zero: a multiplier of 0.5 at an offset of 0.25 gives 0.75.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    private final float scaleMultiplier;

    public CarouselZoomPostLayoutListener(float scaleMultiplier) {
        this.scaleMultiplier = scaleMultiplier;
    }

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = Math.max(0f, 1f - scaleMultiplier * Math.abs(itemPositionToCenterDiff) * 2);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
