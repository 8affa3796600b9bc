/*
 * Scales each tab title between 1 and 1.2 by how much of its page is on screen, recomputed on
 * every scroll callback. The constructor registers itself and applies the current page at once, so
 * tabs are right before any swipe.
 */
package com.talrilor.live.ui.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** Grows the current tab's title (1.2x) and shrinks the others, following the swipe between them. */
public class SmartTabLayoutScaleHelper implements ViewPager.OnPageChangeListener {

    private static final float SCALE = 0.2f;

    private final ViewPager viewPager;
    private final SmartTabLayout tabLayout;

    public SmartTabLayoutScaleHelper(ViewPager viewPager, SmartTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        viewPager.addOnPageChangeListener(this);
        onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }

    private void scale(int position, float amount) {
        View tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.setScaleX(1f + SCALE * amount);
            tab.setScaleY(1f + SCALE * amount);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // position is the left page and positionOffset how far the next has come in: at
            // position 2, offset 0.25, tab 2 scales to 1.15, tab 3 to 1.05, the rest to 1.
            scale(i, i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
