/*
 * Pages swipe as usual until setBlockEvent(true); from then on both touch hooks return false, so
 * the touches stay with the views inside the page. Calling setEnableEvent(true) or
 * setBlockEvent(false) lets them through to the pager again.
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
 * A ViewPager that leaves touches to its page while blocked (a card being swiped), unless events
 * are enabled again.
 */
public class BlockEventViewPager extends ViewPager {

    private boolean blockEvent;
    private boolean enableEvent;

    public BlockEventViewPager(@NonNull Context context) {
        super(context);
    }

    public BlockEventViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockEvent(boolean blockEvent) {
        this.blockEvent = blockEvent;
    }

    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    private boolean swipes() {
        // Only one case stops swipes: blocked and not re-enabled. Both flags start false, so a new
        // pager swipes.
        return !blockEvent || enableEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipes() && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipes() && super.onTouchEvent(ev);
    }
}
