package com.talrilor.live.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.ui.widget.SlideLimitViewPager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.eventbus.InterstitialAdEvent;
import com.talrilor.live.data.source.http.response.GetAwardResponse;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.module.discovery.DiscoveryFragment;
import com.talrilor.live.module.dreamlover.DreamLoverFragment;
import com.talrilor.live.module.dreamlover.abtest.DreamLoverBFragment;
import com.talrilor.live.module.live.LiveFragment;
import com.talrilor.live.module.login.LoginViewModel;
import com.talrilor.live.module.main.tabwidget.AlphaTabsIndicator;
import com.talrilor.live.module.message.MessageFragment;
import com.talrilor.live.module.reward.IMFreeDiamondDialog;
import unnamed.AdManager;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.PageRecorder;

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

    private SlideLimitViewPager viewPager;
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
        viewPager.addOnPageChangeListener(dreamLoverTabListener);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The Message page's moments row is fetched again each time the page shows.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MessageFragment && position == PAGE_MESSAGE) {
                        ((MessageFragment) fragment).fetchMoments();
                    }
                }
            }
        });
        selectPage(pageOf(getIntent(), PAGE_LIVE));
        PageRecorder.get().recordPage(10, PAGE_DREAM_LOVER);
        PageRecorder.get().recordPage(20, PAGE_LIVE);
        EventBusManager.getDefault().register(this, "token_show_gender_dialog", this::showBottomGenderDialog);
        // Screens that may end in an interstitial (the VIP page on leaving) send this event.
        EventBusManager.getDefault().register(this, InterstitialAdEvent.class, InterstitialAdEvent.class,
                event -> AdManager.getInstance().showInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        if (LocalDataSourceImpl.getInstance().getUserInfo() == null) {
            LoginViewModel login = new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
            getLifecycle().addObserver(login);
            login.signIn();
        } else {
            // The stored config already carries the reward entries' ad settings: the pages get
            // them once they are made.
            viewPager.post(() -> EventBusManager.getDefault().sendNoMsg("token_get_fyber_config_end"));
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
            } else if (position == PAGE_LIVE) {
                return LiveFragment.create("main_live");
            }
            if (position == PAGE_DREAM_LOVER) {
                return createDreamLoverPage();
            }
            return new DiscoveryFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /** Closes the page on top of the main page's own back stack. */
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /** The DreamLover page: the discover page in the style the user config names ("B" or A). */
    static Fragment createDreamLoverPage() {
        UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
        return "B".equals(config.getAbTestDiscoverPage()) ? DreamLoverBFragment.create("main_discover")
                : DreamLoverFragment.create("main_discover");
    }

    /** While a card is held on the Card tab (block), the home pages do not swipe and the tabs take no taps. */
    public void updateCardTouch(boolean block) {
        viewPager.setCanScrollHorizontally(!block);
        for (int i = 0; i < tabsIndicator.getChildCount(); i++) {
            tabsIndicator.getChildAt(i).setEnabled(!block);
        }
    }

    private boolean freeDiamondChecked;

    /** The first visit of the DreamLover tab offers today's free diamonds, if the server has some. */
    private final ViewPager.SimpleOnPageChangeListener dreamLoverTabListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position == PAGE_DREAM_LOVER && !freeDiamondChecked && LocalDataSourceImpl.getInstance().getUserInfo() != null) {
                freeDiamondChecked = true;
                DataRepository.getInstance().getFreeDiamondAward().bindUntilDestroy(MainActivity.this)
                        .enqueue(new HttpCallback<BaseResponse<GetAwardResponse>>() {
                            @Override
                            public void onSuccess(HttpCall<BaseResponse<GetAwardResponse>> call, BaseResponse<GetAwardResponse> response) {
                                if (response.isSuccess() && response.getData() != null && response.getData().getGold() > 0) {
                                    IMFreeDiamondDialog.getInstance(MainActivity.class.getSimpleName(), response.getData())
                                            .show(getSupportFragmentManager(), "IMFreeDiamondDialog");
                                }
                            }
                        });
            }
        }
    };

    private static final int[] GENDER_OPTIONS = {R.string.gender_filter_boys, R.string.gender_filter_girls, R.string.gender_filter_all};

    private BottomSheetDialog genderDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getDefault().unregister(this);
    }

    /** The Live page's gender filter as a bottom sheet: a choice is stored and the page told. */
    private void showBottomGenderDialog() {
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < GENDER_OPTIONS.length; i++) {
            int position = i;
            TextView option = new TextView(this);
            option.setText(GENDER_OPTIONS[i]);
            option.setPadding(48, 36, 48, 36);
            option.setSelected(LocalDataSourceImpl.getInstance().getSelectPosition() == position);
            option.setOnClickListener(v -> {
                LocalDataSourceImpl.getInstance().setSelectPosition(position);
                EventBusManager.getDefault().sendNoMsg("token_check_gender_select_changed");
                dismissBottomGenderDialog();
            });
            options.addView(option);
        }
        genderDialog = new BottomSheetDialog(this);
        genderDialog.setContentView(options);
        genderDialog.show();
    }

    public boolean isShowBottomGenderDialog() {
        return genderDialog != null && genderDialog.isShowing();
    }

    public void dismissBottomGenderDialog() {
        if (genderDialog != null) {
            genderDialog.dismiss();
            genderDialog = null;
        }
    }
}
