/*
 * Hosts the discovery tabs in a ViewPager. From the user config it builds up to four tabs in fixed
 * order (new, god, hot, card), giving each present tab the next index, so with only god and card
 * present they take indexes 0 and 1. It then picks the start tab from the config or a fallback.
 * Page changes and the card fragment's listener both recompute whether the card tab is showing,
 * and so whether the pager and MainActivity should pass or block touch events. refreshPage and
 * setCurrentPage let outside callers refresh or switch the current tab.
 */
package com.talrilor.live.module.dreamlover;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.databinding.FragmentDreamLoverBinding;
import com.talrilor.live.module.card.CardFragment;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.ui.base.adapter.BaseFragmentAdapter;
import com.talrilor.live.ui.widget.SmartTabLayoutScaleHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardEventTracker;
import unnamed.DiscoverPageState;
import unnamed.EventBusManager;
import unnamed.Logger2;
import unnamed.PageConfigChecker;
import unnamed.PageRecorder;
import unnamed.StatusBarHelper;

public class DreamLoverFragment extends CommonMvvmFragment<FragmentDreamLoverBinding, DreamLoverViewModel> {

    private List<Fragment> tabFragments;
    private boolean hasNew, hasGod, hasHot, hasCard;
    /**
     * Pager positions of the tabs. Each is only meaningful when the matching has flag is true, and
     * stays 0 otherwise.
     */
    private int mNewIndex, mGodIndex, mHotIndex, mCardIndex;
    /**
     * Last position reported by onPageSelected, read by the card listener to know whether the card
     * tab is the one on screen.
     */
    private int mCurrentPosition;

    public static DreamLoverFragment create(String pageNode) {
        return new DreamLoverFragment(pageNode);
    }

    public DreamLoverFragment(String pageNode) {
        super(pageNode);
    }

    private MainActivity mainActivity = null;

    @Override
    public Class<DreamLoverViewModel> onBindViewModel() {
        return DreamLoverViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setStatusBarView(mActivity, new View[]{mBinding.c});

        try {
            // If the host is not a MainActivity, the cast fails silently and mainActivity stays
            // null, so the touch and refresh-animation updates below are skipped.
            mainActivity = (MainActivity) mActivity;
        } catch (Exception ignored) {
        }

        UserConfigResponse userConfig = mViewModel.getUserConfig();

        List<String> titles = new ArrayList<>();
        int index = 0;
        tabFragments = new ArrayList<>();
        if (PageConfigChecker.hasNewPage(userConfig)) {
            hasNew = true;
            mNewIndex = index;
            PageRecorder.get().recordPage(11, index);
            titles.add(getResources().getString(R.string.dream_new));
            // The first argument passed to DreamLoverChildFragment.create is the tab's style type:
            // 1 for new, 2 for god and 0 for hot, as the trailing comments mark.
            tabFragments.add(DreamLoverChildFragment.create(1, mNewIndex, this.pageNode));//1:new
            index++;
        }
        if (PageConfigChecker.hasGodPage(userConfig)) {
            hasGod = true;
            mGodIndex = index;
            PageRecorder.get().recordPage(12, index);
            titles.add(getResources().getString(R.string.dream_god));
            tabFragments.add(DreamLoverChildFragment.create(2, mGodIndex, this.pageNode));//2:god
            index++;
        }
        if (PageConfigChecker.hasHotPage(userConfig)) {
            hasHot = true;
            mHotIndex = index;
            PageRecorder.get().recordPage(13, index);
            titles.add(getResources().getString(R.string.dream_hot));
            tabFragments.add(DreamLoverChildFragment.create(0, mHotIndex, this.pageNode));//0:hot
            index++;
        }
        if (PageConfigChecker.hasCardPage(userConfig)) {
            hasCard = true;
            mCardIndex = index;
            PageRecorder.get().recordPage(16, index);
            titles.add(getResources().getString(R.string.discover_page_recommend_title));
            // The final flag is true only when the card tab is the single tab built.
            mCardFragment = CardFragment.create(3, mCardIndex, this.pageNode, 0, titles.size() == 1);//3:推荐

            //监听数据改变 是否可以滑动
            mCardFragment.setOnCardUpdateListener(block -> {
                // The pager blocks events when the card tab is showing and the card does not
                // block. It enables them when the card tab is showing and the card does block. On
                // any other tab both flags are false.
                isShowingCard = hasCard && mCurrentPosition == mCardIndex;
                mBinding.d.setBlockEvent(isShowingCard && !block);
                mBinding.d.setEnableEvent(isShowingCard && block);
                if (mainActivity != null){
                    mainActivity.updateCardTouch(isShowingCard && block);
                }
            });

            tabFragments.add(mCardFragment);
            CardEventTracker.cardTabShowEvent();
        }

        BaseFragmentAdapter myAdapter = new BaseFragmentAdapter(getChildFragmentManager(), tabFragments, titles);
        mBinding.d.setAdapter(myAdapter);
        mBinding.d.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Recorded before the mainActivity check, so the card listener sees the right
                // position even when the host is not a MainActivity.
                mCurrentPosition = position;
                if (mainActivity != null) {
                    isShowingCard = hasCard && position == mCardIndex;

                    if (mCardFragment != null) {
                        mBinding.d.setBlockEvent(isShowingCard && !mCardFragment.isBlockEvent());
                        mBinding.d.setEnableEvent(isShowingCard && mCardFragment.isBlockEvent());
                        mainActivity.updateCardTouch(isShowingCard && mCardFragment.isBlockEvent());
                    }

                    if (isShowingCard) {
                        // Entering the card tab refreshes it each time it is selected.
                        refreshPage();
                        CardEventTracker.homeCardShowEvent();
                    }

                    mainActivity.stopRefreshAnim();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.b.setViewPager(mBinding.d);

        // With no tabs built, no start tab is chosen.
        if (titles.size() > 0) {
            if (TextUtils.isEmpty(userConfig.getDiscoverySelectedFDefault())) {
                autoSetItemIndex();
            } else {
                try {
                    String discoverySelectedFDefault = userConfig.getDiscoverySelectedFDefault();
                    // The config values 0 to 3 select new, god, hot or recommend. If the chosen
                    // tab is missing, autoSetItemIndex is used. Any other value matches no case
                    // and leaves the pager on its current item.
                    switch (discoverySelectedFDefault) {
                        case "0"://new
                            if (hasNew) {
                                mBinding.d.setCurrentItem(mNewIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "1"://god
                            if (hasGod) {
                                mBinding.d.setCurrentItem(mGodIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "2"://hot
                            if (hasHot) {
                                mBinding.d.setCurrentItem(mHotIndex);
                            } else {
                                autoSetItemIndex();
                            }
                            break;
                        case "3"://recommend
                            if (hasCard) {
                                mBinding.d.setCurrentItem(mCardIndex);
                            } else {
                                autoSetItemIndex();
                            }
                    }
                } catch (Exception e) {
                    autoSetItemIndex();
                }
            }
        }

        // The fire icon marks the hot tab only when it is not the sole tab.
        if (titles.size() > 1 && hasHot) {
            TextView tab = (TextView) mBinding.b.getTabAt(mHotIndex);
            tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.dreamlover_item_icon_fire, 0);
        }
        new SmartTabLayoutScaleHelper(mBinding.d, mBinding.b);
        // At most four tabs are built, so a limit of 4 keeps every tab alive while the user
        // switches between them.
        mBinding.d.setOffscreenPageLimit(4);

        EventBusManager.getDefault().sendNoMsg("token_set_home_page");
    }

    /**
     * Fallback start tab: hot if present, otherwise the view model's stored index for the current
     * tab count.
     */
    private void autoSetItemIndex() {
        if (hasHot) {
            mBinding.d.setCurrentItem(mHotIndex);
        } else {
            mBinding.d.setCurrentItem(mViewModel.getPageIndex(tabFragments.size()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DiscoverPageState.setIsShowDiscoverPage(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DiscoverPageState.setIsShowDiscoverPage(true);
    }

    @Override
    public void onDestroy() {
        // Drops any pending setCurrentPage retries so they do not run after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void refreshPage() {
        // Refreshes only the visible tab and only if it is a child list or the card fragment. The
        // bounds check guards against a pager position outside the built tab list.
        if (isVisible() && tabFragments != null) {
            int currentItem = mBinding.d.getCurrentItem();
            if (currentItem >= 0 && currentItem < tabFragments.size()) {
                Fragment fragment = tabFragments.get(currentItem);
                if (fragment instanceof DreamLoverChildFragment) {
                    ((DreamLoverChildFragment) fragment).onRefreshPage();
                }
                if (fragment instanceof CardFragment) {
                    ((CardFragment) fragment).onRefreshPage();
                }
            }
        }
    }

    public void setCurrentPage(int position) {
        try {
            // Positions outside the built tabs are ignored. A fragment that is neither added nor
            // detached is left unchanged.
            if (position < 0 || position >= tabFragments.size()) {
                return;
            }
            // While the fragment is detached, the call retries every 200 ms; exceptions are logged.
            if (isAdded()) {
                mBinding.d.setCurrentItem(position);
            } else if (isDetached()) {
                mHandler.postDelayed(() -> setCurrentPage(position), 200);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Created with the fragment and bound to the looper of the thread that constructs it; used
     * only for the setCurrentPage retries.
     */
    private final Handler mHandler = new Handler();
    private CardFragment mCardFragment;
    private boolean isShowingCard;

    /**
     * True only while a card tab exists and is the one on screen, using the state last computed by
     * the page or card listeners.
     */
    public boolean isBlockEvent() {
        return hasCard && isShowingCard;
    }

}
