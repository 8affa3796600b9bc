/*
 * Shows the names of everyone who liked one moment in a plain RecyclerView built in code, and
 * opens a liker's profile on tap. The list is fed by MomentDetailViewModel: onViewCreated observes
 * likesLiveData and then calls fetchLikes with the "id" argument, or with 0 when there are no
 * arguments. Only the one-argument constructor sets pageNode, which is forwarded to the profile
 * screen; after the no-argument constructor it is null.
 */
package com.talrilor.live.module.moments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.architecture.base.ContainerActivity;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.MomentsLikesResponse;
import com.talrilor.live.module.profile.detail.OnlineProfileFragment;
import com.talrilor.live.module.profile.detail.ProfileFragment;

import unnamed.DimenUtils;

/** Everyone who liked a moment (arguments "id": the moment, "data": the opening list's kind). */
public class MomentsLikesFragment extends Fragment {
    private String pageNode;

    public MomentsLikesFragment() {
    }

    public MomentsLikesFragment(String pageNode) {
        this.pageNode = pageNode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView is the whole view, which onViewCreated relies on when it casts view
        // back to set the adapter.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Layout id 0 is never inflated, because onCreateDefViewHolder is overridden to build a
        // padded TextView for each row, which convert then casts back.
        BaseQuickAdapter<MomentsLikesResponse.Like, BaseViewHolder> adapter = new BaseQuickAdapter<MomentsLikesResponse.Like, BaseViewHolder>(0) {
            @NonNull
            @Override
            protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int padding = DimenUtils.dp2px(12);
                row.setPadding(padding, padding, padding, padding);
                return new BaseViewHolder(row);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, MomentsLikesResponse.Like item) {
                ((TextView) holder.itemView).setText(item.getName());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            // Opens the profile inside ContainerActivity, which receives the fragment class by
            // name along with its argument bundle; 22 and MEDIA_CALL_MOMENTS are passed to
            // ProfileFragment.createBundle as they stand.
            Intent intent = new Intent(requireContext(), ContainerActivity.class)
                    .putExtra(BaseViewModel.ParameterField.FRAGMENT, OnlineProfileFragment.class.getCanonicalName())
                    .putExtra(BaseViewModel.ParameterField.BUNDLE, ProfileFragment.createBundle(adapter.getItem(position).getUid(), 22,
                            pageNode, ServerProtocol.LiveVideoType.MEDIA_CALL_MOMENTS))
                    .putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
            startActivity(intent);
        });
        ((RecyclerView) view).setAdapter(adapter);
        // Scoped to this fragment, so the model lives as long as this screen and not as long as
        // the activity.
        MomentDetailViewModel viewModel = new ViewModelProvider(this, AppViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(MomentDetailViewModel.class);
        viewModel.likesLiveData.observe(getViewLifecycleOwner(), adapter::setNewInstance);
        // The observer is attached first, so the reply reaches the adapter whenever it arrives.
        viewModel.fetchLikes(getArguments() == null ? 0 : getArguments().getLong("id"));
    }
}
