/*
 * Extends the carousel layout manager so that programmatic smooth scrolls use offsets from the
 * carousel's e method instead of the linear scroller's own snap offsets. The two static helpers
 * expose that method to the anonymous scroller built in smoothScrollToPosition. The scroller
 * applies the offset only on the axis this manager scrolls and moves at a fixed speed scaled by
 * screen density.
 */
package com.talrilor.live.module.live.heart;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;

public class HeartCarouselLayoutManager extends CarouselLayoutManager {
    public HeartCarouselLayoutManager(int orientation) {
        super(orientation);
    }

    public HeartCarouselLayoutManager(int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }

    /**
     * Both helpers return the same e(child) value, so the result does not depend on which one is
     * called; the scroller picks the axis by which helper it asks.
     */
    public static int getHorizontalDistanceToCenter(HeartCarouselLayoutManager layoutManager, View child) {
        return layoutManager.e(child);
    }

    public static int getVerticalDistanceToCenter(HeartCarouselLayoutManager layoutManager, View child) {
        return layoutManager.e(child);
    }

    @Override
    public void smoothScrollToPosition(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        // Each call builds a fresh scroller whose dx and dy methods ignore snapPreference.
        // canScrollHorizontally and canScrollVertically here resolve to this layout manager, so
        // the axis it does not scroll always gets 0.
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(context) {
                    @Override
                    public int calculateDxToMakeVisible(View view, int snapPreference) {
                        if (!canScrollHorizontally()) {
                            return 0;
                        }
                        return HeartCarouselLayoutManager.getHorizontalDistanceToCenter(HeartCarouselLayoutManager.this, view);
                    }

                    @Override
                    public int calculateDyToMakeVisible(View view, int snapPreference) {
                        if (!canScrollVertically()) {
                            return 0;
                        }
                        return HeartCarouselLayoutManager.getVerticalDistanceToCenter(HeartCarouselLayoutManager.this, view);
                    }

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel: at 480 dpi this is 300 / 480 = 0.625 ms,
                        // so a 1,000-pixel scroll takes about 625 ms, while a 240 dpi screen takes
                        // 1,250 ms for the same distance.
                        return 300f / (float) displayMetrics.densityDpi;
                    }
                };

        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView that this manager lays out.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
