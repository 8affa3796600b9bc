/*
 * Pages vertically through the hosts handed over in its arguments, one DreamVideoPreviewFragment
 * per host, starting at the page's start position. createBundle() packs a copy of the list
 * together with the DreamLoverPage. onViewCreated() unpacks them into a PreviewAdapter. Two
 * event-bus tokens turn swiping off and on, and their handlers are dropped when the view goes.
 * PreviewAdapter is public static so other feeds, such as HotVideoListFragment, build their pages
 * the same way.
 */
package com.talrilor.live.module.dreamlover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talrilor.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;
import com.talrilor.live.databinding.FragmentDreamVideoListBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBusManager;

/**
 * The preview pager a list tab opens: its hosts one per page, swiped vertically, starting at the
 * tapped one. Swiping pauses while a preview shows its photos ("token_dis_enable_scroll").
 */
public class DreamVideoListFragment extends Fragment {

    /**
     * Handed on to every preview page the adapter creates.
     */
    private final String pageNode;
    private FragmentDreamVideoListBinding binding;

    public DreamVideoListFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    public static Bundle createBundle(List<DreamLoverResponse> list, DreamLoverPage page) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because Bundle needs a concrete Serializable value.
        // The copy also keeps later appends in the list tab out of this pager.
        bundle.putSerializable("list", new ArrayList<>(list));
        bundle.putSerializable("page", page);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDreamVideoListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ArrayList<DreamLoverResponse> list = (ArrayList<DreamLoverResponse>) requireArguments().getSerializable("list");
        DreamLoverPage page = (DreamLoverPage) requireArguments().getSerializable("page");
        // The list tab's type is passed on as the pages' source, and feed is false for this pager.
        binding.pager.setAdapter(new PreviewAdapter(this, list, page.getType(), pageNode, false));
        // false jumps straight to the tapped host without a smooth scroll through the pages before
        // it.
        binding.pager.setCurrentItem(page.getStartPosition(), false);
        // Both handlers are registered with this fragment as owner, so the single unregister(this)
        // in onDestroyView removes them together.
        EventBusManager.getDefault().register(this, "token_dis_enable_scroll", () -> binding.pager.setUserInputEnabled(false));
        EventBusManager.getDefault().register(this, "token_enable_scroll", () -> binding.pager.setUserInputEnabled(true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the handlers once the view is gone, since both touch binding.pager.
        EventBusManager.getDefault().unregister(this);
    }

    /** One DreamVideoPreviewFragment per host. */
    public static class PreviewAdapter extends FragmentStateAdapter {

        /**
         * Kept by reference, not copied, so a caller that appends to its own list and then
         * notifies the adapter gets the new pages.
         */
        private final List<DreamLoverResponse> list;
        private final int from;
        private final String pageNode;
        private final boolean feed;

        public PreviewAdapter(Fragment host, List<DreamLoverResponse> list, int from, String pageNode, boolean feed) {
            super(host);
            this.list = list;
            this.from = from;
            this.pageNode = pageNode;
            this.feed = feed;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page is built fresh from its host whenever ViewPager2 needs it.
            return DreamVideoPreviewFragment.create(list.get(position), from, pageNode, feed, 0);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
