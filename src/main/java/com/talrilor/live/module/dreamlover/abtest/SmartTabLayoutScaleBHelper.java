package com.talrilor.live.module.dreamlover.abtest;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talrilor.live.ui.widget.SmartTabLayoutScaleHelper;

/** The B page's tab scaling: as on the A page, the tabs sitting over the page. */
public class SmartTabLayoutScaleBHelper extends SmartTabLayoutScaleHelper {

    public SmartTabLayoutScaleBHelper(Activity activity, ViewPager viewPager, SmartTabLayout tabLayout) {
        super(viewPager, tabLayout);
    }
}
