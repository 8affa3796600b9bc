package com.common.architecture.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be switched off; it then also stops reporting scrollability. */
public class SlideLimitViewPager extends ViewPager {

    private boolean canScrollHorizontally = true;
    private boolean canScrollVertically = true;

    public SlideLimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollHorizontally(boolean canScroll) {
        canScrollHorizontally = canScroll;
    }

    public void setCanScrollVertically(boolean canScroll) {
        canScrollVertically = canScroll;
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
        return canScrollHorizontally && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScrollHorizontally && super.onTouchEvent(ev);
    }
}
