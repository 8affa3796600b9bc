/*
 * Each override combines a flag with ViewPager's own answer. A flag can therefore only take
 * scrolling away, never add it where the pager has no page to go to. The horizontal flag also
 * gates the two touch hooks. The vertical flag only changes what canScrollVertically reports to
 * whoever asks.
 */
package com.common.architecture.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose scrolling can be switched off: without horizontal scrolling the user cannot
 * swipe between pages (setCurrentItem still works), and without vertical scrolling it reports
 * that it cannot scroll vertically.
 */
public class SlideLimitViewPager extends ViewPager {

    /**
     * Both flags start true, so until a setter is called the pager behaves like a plain ViewPager.
     */
    private boolean canScrollHorizontally = true;
    private boolean canScrollVertically = true;

    public SlideLimitViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideLimitViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        this.canScrollHorizontally = canScrollHorizontally;
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScrollHorizontally && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return canScrollVertically && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture to the child views instead of starting a page
        // drag between pages.
        return canScrollHorizontally && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScrollHorizontally && super.onTouchEvent(ev);
    }
}
