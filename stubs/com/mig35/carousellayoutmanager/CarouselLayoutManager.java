/*
 * Stand-in for com.mig35:carousellayoutmanager's CarouselLayoutManager (not served here): a linear
 * layout manager that reports the item nearest the centre and lets a post-layout listener
 * transform the children (circle layout and visible-item count are kept, not drawn). e(View) is
 * the library's obfuscated "offset to centre" of a child.
 */
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The centre item is recomputed after every completed layout and every scroll. Listeners fire only
 * when its adapter position changes, including a change to NO_POSITION once no child is laid out.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private PostLayoutListener postLayoutListener;
    private boolean circleLayout;
    private int maxVisibleItems;
    private int centerPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        this(orientation, false);
    }

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
        this.circleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setCircleLayout(boolean circleLayout) {
        this.circleLayout = circleLayout;
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public int getCenterItemPosition() {
        return centerPosition;
    }

    /** The distance a child must move to sit at the centre of this layout. */
    public int e(View child) {
        if (getOrientation() == HORIZONTAL) {
            int center = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            return center - getWidth() / 2;
        }
        int center = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
        return center - getHeight() / 2;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        afterLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        afterLayout();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        afterLayout();
        return scrolled;
    }

    private void afterLayout() {
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        int extent = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(e(child));
            if (postLayoutListener != null && extent > 0) {
                // The offset is passed as a fraction of the layout's width or height, unlike the
                // library, which passes the difference in item positions. For example, a child
                // centred 270 px right of the middle of a 1080 px-wide layout gets 0.25.
                postLayoutListener.transformChild(child, (float) e(child) / extent, getOrientation());
            }
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        int position = nearest == null ? RecyclerView.NO_POSITION : getPosition(nearest);
        if (position != centerPosition) {
            centerPosition = position;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    /** Transforms a child after layout; itemPositionToCenterDiff is its offset from the centre in layout lengths. */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
