/*
 * Shows the user's friends fetched through FriendsViewModel. initData asks the view model to load,
 * the friends LiveData delivers the list, and the observer hands it to the quick adapter, whose
 * rows show each name and a circle-cropped avatar. initView sets up back navigation, the vertical
 * list and the row taps, which open IMChatActivity with the tapped entity and this page's
 * pageNode. The adapter is a field so the observer and the click listener work on the same rows.
 */
package com.talrilor.live.module.friend;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.response.UserInfoEntity;
import com.talrilor.live.databinding.FragmentFriendsBinding;
import com.talrilor.live.databinding.ItemFriendBinding;
import com.talrilor.live.databinding.ViewNoFriendBinding;
import com.talrilor.live.module.chat.IMChatActivity;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;

import unnamed.CircleCropTransform;

/** The user's friends (the Message tab's Friends button): avatar and name each; a tap opens the chat. */
public class FriendsFragment extends CommonMvvmFragment<FragmentFriendsBinding, FriendsViewModel> {

    /**
     * convert runs for every bound row and binds the recycled itemView again each time instead of
     * keeping the binding in the holder.
     */
    private final BaseQuickAdapter<UserInfoEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<UserInfoEntity, BaseViewHolder>(R.layout.item_friend) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, UserInfoEntity friend) {
                    ItemFriendBinding row = DataBindingUtil.bind(holder.itemView);
                    row.nameText.setText(friend.getName());
                    // The default avatar covers both the loading state and a failed load, and the
                    // circle crop is applied to the loaded image.
                    Glide.with(row.avatarView).load(friend.getAvatar()).placeholder(R.drawable.ic_avatar_default)
                            .error(R.drawable.ic_avatar_default).transform(new CircleCropTransform()).into(row.avatarView);
                }
            };

    public FriendsFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_friends;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<FriendsViewModel> onBindViewModel() {
        return FriendsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // FriendsViewModel's constructor takes the Application and a DataRepository, so the
        // default ViewModel factory cannot build it and this factory is used instead.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        mBinding.backView.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(adapter);
        // A friend's row opens the chat as the conversation list does.
        adapter.setOnItemClickListener((a, v, position) -> {
            // getItem reads the adapter's current list when the tap happens, so the position
            // matches the list the observer last set.
            UserInfoEntity friend = adapter.getItem(position);
            IMChatActivity.start(mActivity, friend.getUid(), IMUserFactory.createIMUser(friend), 3, pageNode);
        });
    }

    @Override
    public void initViewObservable() {
        // Observing with the view lifecycle owner stops updates once the view is destroyed. The
        // empty view is set only when a list arrives, so the no-friends view does not appear while
        // the first load is still running.
        mViewModel.friends.observe(getViewLifecycleOwner(), friends -> {
            adapter.setEmptyView(ViewNoFriendBinding.inflate(getLayoutInflater(), mBinding.recyclerView, false).getRoot());
            adapter.setNewInstance(friends);
        });
    }

    @Override
    public void initData() {
        // Only starts the request; the result reaches the adapter through the friends observer
        // registered in initViewObservable.
        mViewModel.loadFriends();
    }
}
