package com.talrilor.live.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.message.MessageFragment;
import com.talrilor.live.module.reward.IMFreeDiamondDialog;
import unnamed.AdManager;
import unnamed.EventBusManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.PageJumpEvent;
import unnamed.PageRecorder;

import unnamed.DialogFrequencyLimiter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The home screen: a pager of three pages (DreamLover, Live, Message) under the bottom tab bar,
 * Live first. Intents with the extra first_page ("live_page", "message_page") open that page, and
 * with "live_page" the extra second_page opens that page of the Live tab (starting its match).
 * With no signed-in user, it signs this device in first; the DreamLover page then follows the
 * config the sign-in brings.
 */
public class MainActivity extends AppCompatActivity {

    public static final int PAGE_DREAM_LOVER = 0;
    public static final int PAGE_LIVE = 1;
    public static final int PAGE_MESSAGE = 2;

    private SlideLimitViewPager viewPager;
    private AlphaTabsIndicator tabsIndicator;
    /** The pages the pager has made, by position. */
    private final Fragment[] pages = new Fragment[3];
    /** A sub page to show once its main page exists: main page (-1 none), sub page, auto start. */
    private int pendingPage = -1;
    private int pendingSubPage;
    private boolean pendingAutoStart;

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
                if (position != PAGE_DREAM_LOVER) {
                    updateTabAlpha(1f);
                }
                // The Message page's moments row is fetched again each time the page shows.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MessageFragment && position == PAGE_MESSAGE) {
                        ((MessageFragment) fragment).fetchMoments();
                    }
                }
            }
        });
        selectPage(pageOf(getIntent(), PAGE_LIVE));
        showSecondPage(getIntent());
        PageRecorder.get().recordPage(10, PAGE_DREAM_LOVER);
        PageRecorder.get().recordPage(20, PAGE_LIVE);
        EventBusManager.getDefault().register(this, "token_show_gender_dialog", this::showBottomGenderDialog);
        // Screens that may end in an interstitial (the VIP page on leaving) send this event.
        EventBusManager.getDefault().register(this, InterstitialAdEvent.class, InterstitialAdEvent.class,
                event -> AdManager.getInstance().showInterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        // The card limit's Continue names a tab and its page.
        EventBusManager.getDefault().register(this, PageJumpEvent.class, PageJumpEvent.class, event -> {
            selectPage(event.mainIndex);
            showSubPage(event.mainIndex, event.subIndex, false);
        });
        EventBusManager.getDefault().register(this, "token_go_discover", () -> selectPage(PAGE_DREAM_LOVER));
        if (LocalDataSourceImpl.getInstance().getUserInfo() == null) {
            LoginViewModel login = new ViewModelProvider(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
            getLifecycle().addObserver(login);
            login.signedIn.observe(this, signedIn -> {
                if (signedIn) {
                    // The pages made before the sign-in are made anew from the saved session
                    // (getItemId), and they get the config's end as on a start with a saved user.
                    viewPager.getAdapter().notifyDataSetChanged();
                    viewPager.post(() -> EventBusManager.getDefault().sendNoMsg("token_get_fyber_config_end"));
                    // The push config is asked with the session.
                    DialogFrequencyLimiter.getInstance().initializePush(false);
                }
            });
            login.signIn();
        } else {
            // The stored config already carries the reward entries' ad settings: the pages get
            // them once they are made.
            viewPager.post(() -> EventBusManager.getDefault().sendNoMsg("token_get_fyber_config_end"));
            // The in-app pushes (simulated calls...) start with the home screen; there is no splash ad.
            DialogFrequencyLimiter.getInstance().initializePush(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectPage(pageOf(intent, viewPager.getCurrentItem()));
        showSecondPage(intent);
    }

    /** Back goes to the current page first (it may leave an edit mode), as in ContainerActivity. */
    @Override
    public void onBackPressed() {
        Fragment page = pages[viewPager.getCurrentItem()];
        if (page instanceof CommonMvvmFragment && ((CommonMvvmFragment<?, ?>) page).handleOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void showSecondPage(Intent intent) {
        if ("live_page".equals(intent.getStringExtra("first_page")) && intent.hasExtra("second_page")) {
            showSubPage(PAGE_LIVE, intent.getIntExtra("second_page", 0), true);
        }
    }

    /** Shows the page's sub page now, or once the pager has made the page. */
    private void showSubPage(int page, int subPage, boolean autoStart) {
        pendingPage = page;
        pendingSubPage = subPage;
        pendingAutoStart = autoStart;
        showPendingSubPage();
    }

    private void showPendingSubPage() {
        Fragment page = pendingPage >= 0 && pendingPage < pages.length ? pages[pendingPage] : null;
        if (page == null) {
            return;
        }
        pendingPage = -1;
        if (page instanceof LiveFragment) {
            ((LiveFragment) page).setCurrentPage(pendingSubPage, pendingAutoStart);
        } else if (page instanceof DreamLoverFragment) {
            ((DreamLoverFragment) page).setCurrentPage(pendingSubPage);
        } else if (page instanceof DreamLoverBFragment) {
            ((DreamLoverBFragment) page).setCurrentPage(pendingSubPage);
        }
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

    /**
     * Fades the tab bar while the DreamLover page shows (its B page's Hot videos hide it); on the
     * other pages it stays shown, and a hidden bar takes no taps.
     */
    public void updateTabAlpha(float alpha) {
        float shown = viewPager.getCurrentItem() == PAGE_DREAM_LOVER ? alpha : 1f;
        tabsIndicator.setAlpha(shown);
        tabsIndicator.setVisibility(shown > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void stopRefreshAnim() {
        tabsIndicator.getDisTabView().stopRefreshAnim();
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        /** getItemId of each page when it was made. */
        private final long[] ids = new long[3];
        /** Pages made anew, which go whole once the pager has let them go. */
        private final List<Fragment> stale = new ArrayList<>();

        MainPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            pages[position] = (Fragment) page;
            ids[position] = getItemId(position);
            if (position == pendingPage) {
                showPendingSubPage();
            }
            return page;
        }

        /**
         * The DreamLover page's id follows the config it is built from, so a new one builds it anew;
         * the other pages read the user and config once, so a sign-in builds them anew.
         */
        @Override
        public long getItemId(int position) {
            if (position != PAGE_DREAM_LOVER) {
                return LocalDataSourceImpl.getInstance().getUserInfo() == null ? -1 - position : position;
            }
            UserConfigResponse config = LocalDataSourceImpl.getInstance().getUserConfig();
            return 3L + (Objects.hash(config.getAbTestDiscoverPage(), config.getDiscoverPages()) & 0xffffffffL);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = Arrays.asList(pages).indexOf(object);
            return position >= 0 && ids[position] != getItemId(position) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        /** A page made anew is removed, not kept detached, so its view model leaves the event bus. */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            if (getItemPosition(object) == POSITION_NONE) {
                stale.add((Fragment) object);
            }
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
            for (Fragment page : stale) {
                getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
            }
            stale.clear();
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
        // The pushes end with the home screen (a log out finishes it), so a new one polls once.
        DialogFrequencyLimiter.getInstance().stopPushTask();
        dismissBottomGenderDialog();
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
