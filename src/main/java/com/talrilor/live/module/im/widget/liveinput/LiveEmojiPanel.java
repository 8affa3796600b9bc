/*
 * Builds a three-page emoji picker: a view pager of emoji fragments, a row of dot indicators that
 * follows the selected page, and a hook that passes taps to a host callback. Construction only
 * inflates the layout and finds the pager and the indicator row. Nothing appears until
 * setEmojiLayout is called with a fragment manager. That call fills each page from EmojiData, adds
 * one dot per page, and attaches the adapter and the page listener. The adapter reads the shared
 * fragments list, so the pager's page count equals the number of fragments built in that call.
 */
package com.talrilor.live.module.im.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.talrilor.live.R;
import com.talrilor.live.module.im.widget.liveinput.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.EmojiData;
import unnamed.LiveEmojiCallback;

public class LiveEmojiPanel extends FrameLayout {
    public RtlViewPager viewPager;
    /**
     * Filled only by setEmojiLayout, one fragment per page. The adapter reads this list directly
     * for both count and items.
     */
    public List<LiveEmojiFragment> fragments;
    public LinearLayout indicatorLayout;

    /**
     * May be null and may be set at any time, because each page's tap handler reads it when an
     * emoji is tapped, not when the page is built.
     */
    public LiveEmojiCallback emojiCallback;

    public void setEmojiCallback(LiveEmojiCallback emojiCallback) {
        this.emojiCallback = emojiCallback;
    }

    public LiveEmojiPanel(@NonNull Context context) {
        super(context);
        init();
    }

    public LiveEmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveEmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this panel as the root attaches the layout directly, so the returned view
        // is the panel itself and the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.live_layout_emoji_panel, this);
        initEmojiLayout(view);
    }

    private void initEmojiLayout(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        indicatorLayout = view.findViewById(R.id.indicator_layout);
        fragments = new ArrayList<>();
    }

    public void setEmojiLayout(FragmentManager fm) {
        // Each page's array is copied into its own ArrayList, so the fragment gets a resizable
        // list rather than a fixed-size view over the array.
        List<Emojicon> data = new ArrayList<>(Arrays.asList(EmojiData.PAGE_ONE));
        List<Emojicon> data2 = new ArrayList<>(Arrays.asList(EmojiData.PAGE_TWO));
        List<Emojicon> data3 = new ArrayList<>(Arrays.asList(EmojiData.PAGE_THREE));

        // Clearing first lets a repeat call rebuild three pages and three dots instead of
        // appending to the old ones.
        fragments.clear();
        indicatorLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // The lambda ignores the fragment's own item index and reports the captured page
            // number instead, so the callback receives the page, the emoji and its position within
            // that page.
            LiveEmojiFragment emojiFragment = LiveEmojiFragment.newInstance(i, (itemIndex, view, text, emojicon, position) -> {
                if (emojiCallback != null) {
                    emojiCallback.onSendEmoji(index,emojicon, position);
                }
            });
            // Pages 0, 1 and 2 get PAGE_ONE, PAGE_TWO and PAGE_THREE in that order.
            if (i == 0) emojiFragment.refresh(data);
            else if (i == 1) emojiFragment.refresh(data2);
            else emojiFragment.refresh(data3);
            fragments.add(emojiFragment);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.live_indicator_selector);
            // Each dot is a 6 dp square with a 6 dp left margin, and the selector drawable shows
            // the selected state set below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) DensityUtils.dip2px(6.0f), (int) DensityUtils.dip2px(6.0f));

            layoutParams.setMargins((int) DensityUtils.dip2px(6.0f), 0, 0, 0);
            indicatorLayout.addView(imageView, layoutParams);
        }
        // Only the dot for page 0 starts selected (the last dot under RTL, as the page-change
        // handler maps it), matching the pager's initial page.
        indicatorLayout.getChildAt(DeviceUtils.isRtl() ? indicatorLayout.getChildCount() - 1 : 0).setSelected(true);

        viewPager.setAdapter(new MyEmojiPagerAdapter(fm));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int finalPosition = position;
                if (DeviceUtils.isRtl()) {
                    // Under RTL, pager position p maps to dot count-1-p, so with three dots
                    // position 0 selects dot 2 and position 2 selects dot 0.
                    finalPosition = indicatorLayout.getChildCount() - 1 - position;
                }
                // A position outside the dot row is ignored, which leaves the current selection as
                // it is instead of clearing every dot.
                if (finalPosition < 0 || finalPosition >= indicatorLayout.getChildCount()) {
                    return;
                }
                // Exactly one dot ends up selected, because the loop deselects every other one.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setSelected(i == finalPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * An inner (non-static) class, so it can read the panel's fragments list.
     */
    public class MyEmojiPagerAdapter extends FragmentPagerAdapter {
        public MyEmojiPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
