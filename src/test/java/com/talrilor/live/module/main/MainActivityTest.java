package com.talrilor.live.module.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.R;
import com.talrilor.live.module.main.tabwidget.AlphaTabView;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnLiveWithThreeTabsAndATapSwitchesThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlphaTabsIndicator tabs = activity.findViewById(R.id.main_tabs);
        ViewPager pager = activity.findViewById(R.id.main_pager);

        assertEquals(3, tabs.getChildCount());
        assertEquals("DreamLover", ((AlphaTabView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Live", ((AlphaTabView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Message", ((AlphaTabView) tabs.getChildAt(2)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.currentItem);

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.currentItem);

        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void firstPageExtraOpensThatPageAtStartAndOnNewIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("first_page", "message_page");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.main_pager);
        assertEquals(2, pager.getCurrentItem());

        controller.newIntent(new Intent().putExtra("first_page", "live_page").putExtra("second_page", 0));
        assertEquals(1, pager.getCurrentItem());
    }
}
