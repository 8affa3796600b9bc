/*
 * Turns the view model's list events into a two-column grid. A null event clears the rows, while
 * each non-null page is appended and reported as seen. pageEvent decides whether scrolling near
 * the end may ask for another page. A pull or onRefreshPage() refetches from page 1. A tap hands
 * the whole loaded list, with the tapped position, the current page and the type, to the preview
 * pager.
 */
package com.talrilor.live.module.dreamlover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.request.FeedExposureRequest;
import com.talrilor.live.data.source.http.response.DreamLoverResponseData.DreamLoverResponse;
import com.talrilor.live.databinding.FragmentDreamLoverChildBinding;
import com.talrilor.live.databinding.ItemDreamLoverBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;

import java.util.ArrayList;

import unnamed.ServerTimeManager;

/**
 * One list tab of the discover page (type 0 hot, 1 new, 2 god): a grid of hosts, refreshed by a
 * pull and paged on at its end; a tap opens the preview pager at that host. Unlocks made anywhere
 * lift the host's lock mark.
 */
public class DreamLoverChildFragment extends CommonMvvmFragment<FragmentDreamLoverChildBinding, DreamLoverChildViewModel> {

    /**
     * Shared by the adapter, the scroll check, unlock updates and openPreview. Rows only ever grow
     * by appending, and leave only when the view model posts null.
     */
    private final ArrayList<DreamLoverResponse> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private int type;
    /**
     * Starts true so the first page's end can already trigger loadMore before any pageEvent
     * arrives.
     */
    private boolean hasMore = true;

    public DreamLoverChildFragment(String pageNode) {
        super(pageNode);
    }

    public static DreamLoverChildFragment create(int type, int index, String pageNode) {
        return create(type, index, pageNode, 0);
    }

    /**
     * Only "type" is read back in this class; "index" and "list_height" are stored for whoever
     * reads the arguments.
     */
    public static DreamLoverChildFragment create(int type, int index, String pageNode, int listHeight) {
        DreamLoverChildFragment fragment = new DreamLoverChildFragment(pageNode);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("index", index);
        args.putInt("list_height", listHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_dream_lover_child;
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
        // A fragment built without arguments falls back to type 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        mViewModel.setType(type);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The empty check keeps paging from starting before page 1. Example: with 20 rows,
                // a last visible position of 18 meets 18 >= 20 - 2 and asks for more. The check
                // runs on every scroll callback inside that zone.
                if (hasMore && !items.isEmpty() && layoutManager.findLastVisibleItemPosition() >= items.size() - 2) {
                    mViewModel.loadMore();
                }
            }
        });
        // A pull asks the view model for page 1 again, and the spinner stops when loadStateEvent
        // reaches 2 or higher.
        mBinding.refreshLayout.setOnRefreshListener(mViewModel::fetch);
    }

    @Override
    public void initViewObservable() {
        mViewModel.dreamLoverListEvent.observe(getViewLifecycleOwner(), list -> {
            // Non-null lists are appended, so a refresh shows only fresh rows if null arrives
            // before its first page.
            if (list == null) {
                items.clear();
            } else {
                items.addAll(list);
                // Only the newly arrived page is reported, not the rows already shown.
                sendExposure(list);
            }
            adapter.notifyDataSetChanged();
        });
        mViewModel.pageEvent.observe(getViewLifecycleOwner(), more -> hasMore = more == 1);
        mViewModel.loadStateEvent.observe(getViewLifecycleOwner(), state -> {
            // States below 2 leave the pull spinner running.
            if (state >= 2) {
                mBinding.refreshLayout.setRefreshing(false);
            }
        });
        mViewModel.unlockSuccessEvent.observe(getViewLifecycleOwner(), uid -> {
            // The loop does not stop at the first match, so every row with that uid loses its lock
            // mark.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUid() == uid) {
                    items.get(i).setShow(true);
                    adapter.notifyItemChanged(i);
                }
            }
        });
    }

    /** Reports the hosts of a new page as seen. */
    private void sendExposure(ArrayList<DreamLoverResponse> list) {
        // The report carries the viewer's uid, so nothing is sent without a user.
        if (mViewModel.getUserInfo() == null) {
            return;
        }
        FeedExposureRequest request = new FeedExposureRequest(String.valueOf(type));
        for (DreamLoverResponse item : list) {
            request.getAnchors().add(FeedExposureRequest.Info.buildDreamLoverInfo(item.getContextId(),
                    mViewModel.getUserInfo().getUid(), item.getUid(), item.getAnchorLevel(), item.getCountry(),
                    ServerTimeManager.get().getRealTime(), item.getPrice(), item.getRuleId(), String.valueOf(type)));
        }
        mViewModel.sendFeedExposure(request);
    }

    /** Pulls page 1 again (the host page's refresh of the current tab). */
    public void onRefreshPage() {
        // Called by the host page, possibly before this fragment's view model is bound, in which
        // case it does nothing.
        if (mViewModel != null) {
            mBinding.recyclerView.scrollToPosition(0);
            mViewModel.fetch();
        }
    }

    private void openPreview(int position) {
        // The preview pager gets a copy of every loaded row and starts at the tapped position.
        Bundle bundle = DreamVideoListFragment.createBundle(items, new DreamLoverPage(position, mViewModel.getCurrentPage(), type));
        startContainerActivity(DreamVideoListFragment.class.getCanonicalName(), bundle);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDreamLoverBinding binding = ItemDreamLoverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemDreamLoverBinding binding = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            DreamLoverResponse item = items.get(position);
            // A host without a name shows its uid instead.
            binding.tvName.setText(TextUtils.isEmpty(item.getName()) ? String.valueOf(item.getUid()) : item.getName());
            // The lock shows only for a host that is neither unlocked nor viewed by a VIP user.
            binding.ivLock.setVisibility(item.isShow() || mViewModel.isVipUser() ? View.GONE : View.VISIBLE);
            binding.ivLock.setImageResource(R.drawable.dream_lover_item_lock);
            Glide.with(binding.ivCover).load(item.getDisplayCover(false)).into(binding.ivCover);
            // The position is read at tap time, not at bind time, so it follows later changes to
            // the list.
            holder.itemView.setOnClickListener(v -> openPreview(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
