/*
 * Builds the dream lover discovery screen as a set of tabs chosen from user config. It keeps the
 * host MainActivity's tab alpha and card touch handling in step with the selected page. The tabs
 * are created only after the first global layout pass, because each child fragment is given a list
 * height measured then. Indices are assigned in a fixed order (new, god, hot, card), and disabled
 * pages are skipped. Both the page change listener and the card update callback recompute
 * isShowingCard from mCurrentPosition and mCardIndex. The starting tab comes from the config's
 * default string, with autoSetItemIndex as the fallback.
 */
package com.talrilor.live.module.dreamlover.abtest;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.UserConfigResponse;
import com.talrilor.live.databinding.FragmentDreamLoverBBinding;
import com.talrilor.live.module.card.CardFragment;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.dreamlover.DreamLoverChildFragment;
import com.talrilor.live.module.dreamlover.DreamLoverViewModel;
import com.talrilor.live.module.main.MainActivity;
import com.talrilor.live.ui.base.adapter.BaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardEventTracker;
import unnamed.DimenUtils;
import unnamed.DiscoverPageState;
import unnamed.EventBusManager;
import unnamed.Logger2;
import unnamed.PageConfigChecker;
import unnamed.PageRecorder;
import unnamed.StatusBarHelper;

public class DreamLoverBFragment extends CommonMvvmFragment<FragmentDreamLoverBBinding, DreamLoverViewModel> {
    private List<Fragment> tabFragments;
    private MainActivity mainActivity = null;
    /**
     * True only while the card tab is selected. It is recomputed on each page selection and each
     * card update.
     */
    private boolean isShowingCard;
    private boolean hasCard;
    private boolean hasHot;
    private boolean hasGod;
    private boolean hasNew;
    /**
     * Each index is meaningful only when its has flag is true. Otherwise it stays 0, so every
     * reader checks the flag first.
     */
    private int mGodIndex;
    private int mCardIndex;
    private int mHotIndex;
    private int mNewIndex;
    private CardFragment mCardFragment;
    /**
     * Runs the delayed retries of setCurrentPage. Its pending callbacks are removed in onDestroy.
     */
    private final Handler mHandler = new Handler();
    private int mCurrentPosition;

    public DreamLoverBFragment(String pageNode) {
        super(pageNode);
    }

    public static DreamLoverBFragment create(String pageNode) {
        return new DreamLoverBFragment(pageNode);
    }

    @Override
    public Class<DreamLoverViewModel> onBindViewModel() {
        return DreamLoverViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(this.mActivity.getApplication());
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover_b;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarHelper.setStatusBarView(mActivity, new View[]{mBinding.c});
        try {
            // When the host is another activity, the failed cast is logged and mainActivity stays
            // null. Every MainActivity update below is then skipped.
            mainActivity = (MainActivity) mActivity;
        } catch (Exception e) {
            Logger2.e(e);
        }
        UserConfigResponse userConfigResponse = mViewModel.getUserConfig();
        final List<String> titles = new ArrayList<>();
        tabFragments = new ArrayList<>();

        // The listener removes itself on its first call, so the tabs and adapter are built only
        // once.
        mBinding.b.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.b.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Worked example: measured height 120 px plus y 60 px plus 48dp at density 3 (144
                // px) gives 324.
                int listHeight = mBinding.b.getMeasuredHeight() + (int) mBinding.b.getY() + DimenUtils.dp2px(48.0F);
                // index counts the tabs added so far, so each enabled page takes the next slot.
                // For example, with new disabled and god and hot enabled, god gets 0 and hot gets
                // 1.
                int index = 0;
                if (PageConfigChecker.hasNewPage(userConfigResponse)) {
                    hasNew = true;
                    mNewIndex = index;
                    PageRecorder.get().recordPage(11, 0);
                    titles.add(getResources().getString(R.string.home_lover_f1));

                    tabFragments.add(DreamLoverChildFragment.create(1, index++, pageNode, listHeight));
                }
                if (PageConfigChecker.hasGodPage(userConfigResponse)) {
                    hasGod = true;
                    mGodIndex = index;
                    PageRecorder.get().recordPage(12, mGodIndex);
                    titles.add(getResources().getString(R.string.home_lover_f3));

                    tabFragments.add(DreamLoverChildFragment.create(2, index++, pageNode, listHeight));
                }
                if (PageConfigChecker.hasHotPage(userConfigResponse)) {
                    hasHot = true;
                    mHotIndex = index;
                    PageRecorder.get().recordPage(14, mHotIndex);
                    titles.add(getResources().getString(R.string.home_lover_f2));

                    tabFragments.add(HotVideoListFragment.create(pageNode, listHeight, index++));
                }

                if (PageConfigChecker.hasCardPage(userConfigResponse)) {
                    hasCard = true;
                    mCardIndex = index;
                    PageRecorder.get().recordPage(16, mCardIndex);
                    titles.add(getResources().getString(R.string.home_card_title));
                    // The last argument is true only when the card is the sole tab, because its
                    // title was just added to an empty list.
                    mCardFragment = CardFragment.create(3, index++, pageNode, listHeight, titles.size() == 1);
                    // Runs each time the card fragment reports its block state. On the card tab,
                    // block true enables events and card touch, and block false sets block event
                    // instead. On any other tab all three values are false.
                    mCardFragment.setOnCardUpdateListener(block -> {
                        isShowingCard = hasCard && mCurrentPosition == mCardIndex;
                        mBinding.d.setBlockEvent(isShowingCard && !block);
                        mBinding.d.setEnableEvent(isShowingCard && block);
                        if (mainActivity != null) {
                            mainActivity.updateCardTouch(isShowingCard && block);
                        }
                    });
                    tabFragments.add(mCardFragment);
                    CardEventTracker.cardTabShowEvent();
                }

                BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), tabFragments, titles);
                mBinding.d.setAdapter(baseFragmentAdapter);
                mBinding.b.setViewPager(mBinding.d);
                mBinding.d.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Alpha is driven only when hosted by MainActivity and a hot tab exists.
                        if (mainActivity == null || !hasHot) {
                            return;
                        }
                        // Positions two or more pages before hot are ignored. With hot at 2,
                        // dragging from 1 toward 2 reports position 1, so alpha is 1 - offset and
                        // falls from 1 to 0. Dragging on from 2 reports position 2, so alpha
                        // equals the offset and rises from 0.
                        if (mHotIndex - position > 1) {
                            return;
                        }
                        if (position == mHotIndex) {
                            mainActivity.updateTabAlpha(positionOffset);
                        } else {
                            mainActivity.updateTabAlpha(1 - positionOffset);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        // Read later by isInHotPage and the card update callback.
                        mCurrentPosition = position;
                        if (mainActivity != null) {
                            isShowingCard = hasCard && position == mCardIndex;
                            if (mCardFragment != null) {
                                mBinding.d.setBlockEvent(isShowingCard && !mCardFragment.isBlockEvent());
                                mBinding.d.setEnableEvent(isShowingCard && mCardFragment.isBlockEvent());
                                mainActivity.updateCardTouch(isShowingCard && mCardFragment.isBlockEvent());
                            }
                            // Entering the card tab refreshes it and logs a show event.
                            // stopRefreshAnim runs on every selection, but only when hosted by
                            // MainActivity.
                            if (isShowingCard) {
                                refreshPage();
                                CardEventTracker.homeCardShowEvent();
                            }
                            mainActivity.stopRefreshAnim();
                        }


                    }
                });
                // With no tabs nothing is selected. The values "0" to "3" map to new, god, hot and
                // card. An empty value or a missing page falls back to autoSetItemIndex, and any
                // other string leaves the current item unchanged.
                if (titles.size() > 0) {
                    if (TextUtils.isEmpty(userConfigResponse.getDiscoverySelectedFDefault())) {
                        autoSetItemIndex();
                    } else {
                        try {
                            switch (userConfigResponse.getDiscoverySelectedFDefault()) {
                                case "0":
                                    if (hasNew) {
                                        mBinding.d.setCurrentItem(mNewIndex);
                                    } else {
                                        autoSetItemIndex();
                                    }
                                    break;
                                case "1":
                                    if (hasGod) {
                                        mBinding.d.setCurrentItem(mGodIndex);
                                    } else {
                                        autoSetItemIndex();
                                    }
                                    break;
                                case "2":
                                    if (hasHot) {
                                        mBinding.d.setCurrentItem(mHotIndex);
                                    } else {
                                        autoSetItemIndex();
                                    }
                                    break;
                                case "3":
                                    if (hasCard) {
                                        mBinding.d.setCurrentItem(mCardIndex);
                                    } else {
                                        autoSetItemIndex();
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            autoSetItemIndex();
                        }
                    }

                }

                // The hot icon is added only when hot shares the bar with at least one other tab.
                if (titles.size() > 1 && hasHot) {
                    TextView hotText = (TextView) mBinding.b.getTabAt(mHotIndex);
                    hotText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_hot_anim_3, 0);
                }
                new SmartTabLayoutScaleBHelper(mActivity, mBinding.d, mBinding.b);
                // Four pages on each side covers every tab this screen can create, so none is torn
                // down while switching.
                mBinding.d.setOffscreenPageLimit(4);
                // Sent last, once the tabs and the starting item are in place.
                EventBusManager.getDefault().sendNoMsg("token_set_home_page");
            }
        });
    }

    public boolean isBlockEvent() {
        return hasCard && isShowingCard;
    }

    public boolean isInHotPage() {
        return hasHot && mCurrentPosition == mHotIndex;
    }

    /**
     * Hot wins whenever it exists. Otherwise the view model picks an index from the tab count.
     */
    private void autoSetItemIndex() {
        if (hasHot) {
            mBinding.d.setCurrentItem(mHotIndex);
        } else {
            int serviceIndex = mViewModel.getPageIndex(tabFragments.size());
            mBinding.d.setCurrentItem(serviceIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DiscoverPageState.setIsShowDiscoverPage(false);
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the alpha that onPageScrolled ends with: 0 on the hot tab, 1 on every other tab
        // or when there is no hot tab.
        int currentItem = mBinding.d.getCurrentItem();
        if (mainActivity != null) {
            if (hasHot) {
                if (currentItem == mHotIndex) {
                    mainActivity.updateTabAlpha(0f);
                } else {
                    mainActivity.updateTabAlpha(1f);
                }
            } else {
                mainActivity.updateTabAlpha(1f);
            }
        }
        // Set to false again in onPause.
        DiscoverPageState.setIsShowDiscoverPage(true);
    }

    public void refreshPage() {
        // Nothing is refreshed while hidden or before initView has created the list. The bounds
        // check also covers an empty list.
        if (!isVisible() || tabFragments == null)
            return;
        int currentPosition = mBinding.d.getCurrentItem();
        if (currentPosition < 0 || currentPosition >= tabFragments.size())
            return;
        Fragment fragment = tabFragments.get(currentPosition);
        // Each known tab type refreshes itself, and any other fragment is left alone.
        if (fragment instanceof DreamLoverChildFragment) {
            ((DreamLoverChildFragment) fragment).onRefreshPage();
        }
        if (fragment instanceof HotVideoListFragment) {
            ((HotVideoListFragment) fragment).onRefreshPage();
        }
        if (fragment instanceof CardFragment) {
            ((CardFragment) fragment).onRefreshPage();
        }

    }

    public void setCurrentPage(int index) {

        try {
            // An out-of-range index is ignored. A call before initView throws on the null list,
            // and the catch below logs it.
            if (index < 0 || index >= tabFragments.size())
                return;
            // When the fragment is neither added nor detached, the request is dropped.
            if (isAdded()) {
                mBinding.d.setCurrentItem(index);
            } else if (isDetached()) {
                // This retries every 200 ms until the detached fragment is attached again.
                mHandler.postDelayed(() -> setCurrentPage(index), 200);
            }

        } catch (Exception e) {
            Logger2.e(e);
        }
    }

}
