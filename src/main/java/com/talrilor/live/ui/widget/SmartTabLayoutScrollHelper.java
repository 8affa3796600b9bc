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

    private int scrollPosition;
    private float scrollPositionOffset;

    public SmartTabLayoutScrollHelper(ViewPager viewPager, SmartTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.scrollPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollPositionOffset = positionOffset;
            }
        });
        viewPager.setPageTransformer(false, (page, position) -> {
            float pageWidthWithMargin = page.getWidth() + viewPager.getPageMargin();
            int index = scrollPosition
                    + Math.round(scrollPositionOffset + position * page.getWidth() / pageWidthWithMargin);
            transformPage(page, position, index, pageWidthWithMargin);
        });
    }

    public abstract void transformPage(@NonNull View page, float position, int index, float pageWidthWithMargin);
}
