/*
 * Shows the hot list (type 0) as a vertical feed of preview pages. The pager's adapter reads the
 * same items list that the view model's events fill: a null event clears it, a non-null page is
 * appended, and the adapter is then notified. Selecting a page near the end asks for the next page
 * while pageEvent says more exist. Event-bus tokens turn swiping off and on while a preview needs
 * it.
 */
package com.talrilor.live.module.dreamlover.abtest;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;
import com.talrilor.live.databinding.FragmentHotVideoListBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.dreamlover.DreamLoverChildViewModel;
import com.talrilor.live.module.dreamlover.DreamVideoListFragment;

import java.util.ArrayList;

import unnamed.EventBusManager;

/**
 * The B page's Hot tab: the hot hosts as a full-screen feed of previews, swiped vertically; the
 * next page loads when the feed nears its end.
 */
public class HotVideoListFragment extends CommonMvvmFragment<FragmentHotVideoListBinding, DreamLoverChildViewModel> {

    /**
     * The same object the PreviewAdapter reads, which is why an append followed by
     * notifyDataSetChanged is enough to show new pages.
     */
    private final ArrayList<DreamLoverResponse> items = new ArrayList<>();
    /**
     * True until a pageEvent says otherwise, so paging can start before the first answer.
     */
    private boolean hasMore = true;

    public HotVideoListFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * The arguments are stored but not read in this class.
     */
    public static HotVideoListFragment create(String pageNode, int listHeight, int index) {
        HotVideoListFragment fragment = new HotVideoListFragment(pageNode);
        Bundle args = new Bundle();
        args.putInt("list_height", listHeight);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_hot_video_list;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<DreamLoverChildViewModel> onBindViewModel() {
        return DreamLoverChildViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        mViewModel.setType(0);
        // Source 0, and feed true, unlike the list tab's preview pager.
        mBinding.pager.setAdapter(new DreamVideoListFragment.PreviewAdapter(this, items, 0, pageNode, true));
        mBinding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: with 10 hosts, selecting position 8 meets 8 >= 10 - 2 and loads the
                // next page.
                if (hasMore && position >= items.size() - 2) {
                    mViewModel.loadMore();
                }
            }
        });
        EventBusManager.getDefault().register(this, "token_dis_enable_scroll", () -> mBinding.pager.setUserInputEnabled(false));
        EventBusManager.getDefault().register(this, "token_enable_scroll", () -> mBinding.pager.setUserInputEnabled(true));
    }

    @Override
    public void initViewObservable() {
        mViewModel.dreamLoverListEvent.observe(getViewLifecycleOwner(), list -> {
            if (list == null) {
                items.clear();
            } else {
                items.addAll(list);
            }
            // The adapter was set in initView, which runs before these observers deliver.
            mBinding.pager.getAdapter().notifyDataSetChanged();
        });
        mViewModel.pageEvent.observe(getViewLifecycleOwner(), more -> hasMore = more == 1);
    }

    /**
     * Does nothing while the view model is not yet bound.
     */
    public void onRefreshPage() {
        if (mViewModel != null) {
            mViewModel.fetch();
        }
    }
}
