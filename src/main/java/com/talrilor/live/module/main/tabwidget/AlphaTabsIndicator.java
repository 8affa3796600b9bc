/*
 * Keeps a row of tab child views in step with a ViewPager and with taps on the tabs. The tab list
 * is built either by a deferred post from the constructor or straight away by setViewPager.
 * Building it puts a click listener on each TabProgress child and, when a pager is set, adds a
 * page listener. The first three tabs are also kept as AlphaTabView fields. Taps and page scrolls
 * both drive each tab's onProgress value from 0 to 1 and record currentItem, which is saved and
 * restored with the view state; updateState and onPageSelected switch icons and the optional
 * background image for positions 0, 1 and 2.
 */
package com.talrilor.live.module.main.tabwidget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.TabProgress;
import unnamed.TabSelectedListener;

public class AlphaTabsIndicator extends LinearLayout {

    /**
     * Filled by init with each child that implements TabProgress, in child order; it stays null
     * until init runs.
     */
    public List<TabProgress> tabViews;
    public ViewPager viewPager;
    public TabSelectedListener tabChangedListener;
    public AlphaTabView disTabView;
    public AlphaTabView homeTabView;
    public AlphaTabView mesTabView;
    public ImageView backgroundIv;
    /**
     * Index of the current tab. It starts at 1, the second tab, and is then overwritten by taps,
     * page scrolls, page selection and restored state.
     */
    public int currentItem = 1;

    /**
     * Lets isInit skip the deferred call from the constructor once init has already run.
     */
    public boolean initialized;
    /**
     * Number of children counted at init time; the loops below index tabViews by it.
     */
    public int tabCount;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Deferred with post so that children declared in the layout are attached before init
        // counts them.
        post(() -> {
            isInit();
        });
    }

    private void init() {
        initialized = true;
        tabViews = new ArrayList<>();
        tabCount = getChildCount();
        if (viewPager != null) {
            // A pager without an adapter fails here with NullPointerException, and a page count
            // that differs from the child count throws IllegalArgumentException, so each page
            // needs exactly one child.
            Objects.requireNonNull(viewPager.getAdapter(), "viewpager的adapter为null");
            if (viewPager.getAdapter().getCount() != tabCount) {
                throw new IllegalArgumentException("子View数量必须和ViewPager条目数量一致");
            }
            viewPager.addOnPageChangeListener(new TabPageListener());
        }

        for (int i = 0; i < tabCount; i++) {
            if (getChildAt(i) instanceof TabProgress) {
                TabProgress tabProgress = (TabProgress) getChildAt(i);
                tabViews.add(tabProgress);
                // Each listener keeps the child's index, which is also the index of its pager
                // page.
                getChildAt(i).setOnClickListener(new TabClickListener(i));
            }
        }
        // These casts need at least three TabProgress children, the first three being
        // AlphaTabView, or init throws.
        disTabView = (AlphaTabView) tabViews.get(0);
        homeTabView = (AlphaTabView) tabViews.get(1);
        mesTabView = (AlphaTabView) tabViews.get(2);

        // Applies the default or restored currentItem to the three tabs.
        updateState(currentItem);
    }

    private void isInit() {
        if (!initialized) {
            init();
        }
    }

    /**
     * Sets every tab to progress 0, passing selected true only for the second tab (index 1) and
     * false for the rest.
     */
    private void resetState() {
        for (int i = 0; i < tabCount; i++) {
            TabProgress tv = tabViews.get(i);
            if (i == 1) {
                tv.onProgress(0f, true);
            } else {
                tv.onProgress(0f, false);
            }
        }
    }

    public AlphaTabView getDisTabView() {
        return disTabView;
    }

    public AlphaTabView getHomeTabView() {
        return homeTabView;
    }

    public AlphaTabView getMesTabView() {
        return mesTabView;
    }

    /**
     * Calls isInit first so the list exists even when asked for before the deferred init has run.
     */
    public TabProgress getTabView(int index) {
        isInit();
        return tabViews.get(index);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            // Stored before the tab list check, so a restore that arrives before init still takes
            // effect when init later calls updateState.
            currentItem = savedState.getInt("state_item");
            if (tabViews != null && !tabViews.isEmpty()) {
                resetState();
                // Once the tabs are built, the saved tab is shown fully selected at once.
                tabViews.get(currentItem).onProgress(1f, true);
                // The parent state was nested under "instance_state" by onSaveInstanceState and is
                // unwrapped here.
                super.onRestoreInstanceState(savedState.getParcelable("instance_state"));
                return;
            } else {
                super.onRestoreInstanceState(savedState.getParcelable("instance_state"));
                return;
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Wraps the parent state together with currentItem so that onRestoreInstanceState can
        // bring the same tab back.
        Bundle state = new Bundle();
        state.putParcelable("instance_state", parcelable);
        state.putInt("state_item", currentItem);
        return state;
    }

    public void setBackgroundIv(ImageView backgroundIv) {
        this.backgroundIv = backgroundIv;
    }


    public void setOnTabChangedListener(TabSelectedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
        // Setting a listener also forces init if it has not run yet.
        isInit();
    }

    public class TabClickListener implements View.OnClickListener {
        public int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 切换前，所有tab复位
            for (int i = 0; i < tabCount; i++) {
                tabViews.get(i).onProgress(0f, true);
            }
            // 当前点击位置的tab，设置为100%选中
            tabViews.get(position).onProgress(1f, true);
            if (tabChangedListener != null) {
                tabChangedListener.onTabSelected(position);
            }
            if (viewPager != null) {
                // Jumps straight to the page instead of scrolling through the pages in between.
                viewPager.setCurrentItem(position, false);
            }
            currentItem = position;
        }
    }

    public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

        private TabPageListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 滑动时，顺带切换tab选中状态
            if (positionOffset > 0) {
                // Cross-fades the two pages being straddled: at position 0 with offset 0.3, tab 0
                // goes to 0.7 and tab 1 to 0.3. An offset of 0 leaves the tabs unchanged.
                tabViews.get(position).onProgress(1 - positionOffset, true);
                tabViews.get(position + 1).onProgress(positionOffset, true);
            }
            // While dragging, this records the left page of the pair, not the page that will end
            // up selected.
            currentItem = position;
            // Once the pager rests exactly on the second page, the first and third tabs switch to
            // their centred icon.
            if (position == 1 && positionOffset == 0f) {
                disTabView.setIconCenter();
                mesTabView.setIconCenter();
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (position == 0) {
                mesTabView.setIconUnSelect();
                homeTabView.setIconUnSelect();
                disTabView.setColorTab(2131231612);
            } else if (position == 1) {
                disTabView.setIconUnSelect();
                mesTabView.setIconUnSelect();
                homeTabView.setIconSelect();
                // Moving to the second or third page stops the first tab's refresh animation if it
                // is showing.
                if (disTabView.isRefreshShow()) {
                    disTabView.stopRefreshAnim();
                }
            } else if (position == 2) {
                disTabView.setIconUnSelect();
                homeTabView.setIconUnSelect();
                mesTabView.setColorTab(2131231618);
                if (disTabView.isRefreshShow()) {
                    disTabView.stopRefreshAnim();
                }
            }
            currentItem = position;
        }
    }


    public void setViewPager(ViewPager viewPager) {
        // Calls init right away, so the adapter count is checked and the page listener is added at
        // this point.
        this.viewPager = viewPager;
        init();
    }

    /**
     * Does nothing until init has set all three tab fields, and also does nothing for positions
     * other than 0, 1 and 2.
     */
    public void updateState(int position) {
        if (homeTabView != null && disTabView != null && mesTabView != null) {
            if (position == 1) {
                homeTabView.onProgress(1, true);
                disTabView.setIconSelect();
                mesTabView.setIconSelect();
                // The side tabs fade back, as after a tap: only Live lights.
                disTabView.onProgress(0, true);
                mesTabView.onProgress(0, true);
                if (null != backgroundIv) {
                    // The background image is hidden for the second tab and fully shown for the
                    // first and third.
                    backgroundIv.setAlpha(0f);
                }
            } else if (position == 0) {
                // The first and third tabs are driven with selected false here, while the second
                // always gets true.
                disTabView.onProgress(1, false);
                homeTabView.onProgress(0, true);
                mesTabView.onProgress(0, true);
                if (null != backgroundIv) {
                    backgroundIv.setAlpha(1f);
                }
            } else if (position == 2) {
                disTabView.onProgress(0, false);
                mesTabView.onProgress(1, false);
                homeTabView.onProgress(0, true);
                if (null != backgroundIv) {
                    backgroundIv.setAlpha(1f);
                }
            }
        }

    }
}
