/* Stand-in for com.mig35:carousellayoutmanager's CenterScrollListener: when a scroll settles, the nearest item glides to the centre. */
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof CarouselLayoutManager)) {
            return;
        }
        CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
        int position = carousel.getCenterItemPosition();
        View center = position == RecyclerView.NO_POSITION ? null : carousel.findViewByPosition(position);
        if (center == null) {
            return;
        }
        int offset = carousel.e(center);
        // At an end of the list the item may not reach the centre: then there is nothing to glide.
        if (carousel.getOrientation() == CarouselLayoutManager.HORIZONTAL) {
            if (offset != 0 && recyclerView.canScrollHorizontally(offset)) {
                recyclerView.smoothScrollBy(offset, 0);
            }
        } else if (offset != 0 && recyclerView.canScrollVertically(offset)) {
            recyclerView.smoothScrollBy(0, offset);
        }
    }
}
