package com.talrilor.live.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.discovery.DiscoveryFragment;
import com.talrilor.live.module.login.LoginViewModel;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;
import com.talrilor.live.module.message.MessageFragment;

import unnamed.DialogFrequencyLimiter;

/**
 * The home screen: a pager of three pages (DreamLover, Live, Message) under the bottom tab bar,
 * Live first. Intents with the extra first_page ("live_page", "message_page") open that page.
 * With no signed-in user, it signs this device in first.
 */
public class MainActivity extends AppCompatActivity {

    public static final int PAGE_DREAM_LOVER = 0;
    public static final int PAGE_LIVE = 1;
    public static final int PAGE_MESSAGE = 2;

    private ViewPager viewPager;
    private AlphaTabsIndicator tabsIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        tabsIndicator = findViewById(R.id.main_tabs);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabsIndicator.setBackgroundIv(findViewById(R.id.main_background));
        tabsIndicator.setViewPager(viewPager);
        selectPage(pageOf(getIntent(), PAGE_LIVE));
        if (LocalDataSourceImpl.getInstance().getUserInfo() == null) {
            LoginViewModel login = new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
            getLifecycle().addObserver(login);
            login.signIn();
        }
        // The in-app pushes (simulated calls...) start with the home screen; there is no splash ad.
        DialogFrequencyLimiter.getInstance().initializePush(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectPage(pageOf(intent, viewPager.getCurrentItem()));
    }

    private static int pageOf(Intent intent, int fallback) {
        String page = intent == null ? null : intent.getStringExtra("first_page");
        if ("live_page".equals(page)) {
            return PAGE_LIVE;
        } else if ("message_page".equals(page)) {
            return PAGE_MESSAGE;
        }
        return fallback;
    }

    private void selectPage(int page) {
        viewPager.setCurrentItem(page, false);
        tabsIndicator.currentItem = page;
        tabsIndicator.updateState(page);
    }

    public void updateTabAlpha(float alpha) {
        tabsIndicator.setAlpha(alpha);
    }

    public void stopRefreshAnim() {
        tabsIndicator.getDisTabView().stopRefreshAnim();
    }

    private static class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_MESSAGE) {
                return MessageFragment.create("main_message");
            }
            return new DiscoveryFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    // --- moments area ---

    /** Closes the page on top of the main page's own back stack. */
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }
}
