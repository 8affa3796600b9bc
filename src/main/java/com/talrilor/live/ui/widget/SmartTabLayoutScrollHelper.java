package com.talrilor.live.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Hands each page of a tabbed pager to transformPage while it scrolls: its position relative to
 * the screen (0 centred, -1 one page left), its index and the page width with margin.
 */
public abstract class SmartTabLayoutScrollHelper {

    protected final ViewPager viewPager;
    protected final SmartTabLayout tabLayout;

    public SmartTabLayoutScrollHelper(ViewPager viewPager, SmartTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        viewPager.setPageTransformer(false, (page, position) -> {
            int index = viewPager.getCurrentItem() + Math.round(position);
            transformPage(page, position, index, page.getWidth() + viewPager.getPageMargin());
        });
    }

    public abstract void transformPage(@NonNull View page, float position, int index, float pageWidthWithMargin);
}
