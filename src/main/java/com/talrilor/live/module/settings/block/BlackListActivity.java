/*
 * Lists blocked users from BlackListViewModel. initData asks the view model to load, and each list
 * posted to blackList replaces the contents of the users field, which the inline RecyclerView
 * adapter reads by position. Each row binds its BlackPO to the item layout through data binding.
 * Its unblock button sends that user's id to the view model. The empty text shows whenever the
 * latest posted list is empty.
 */
package com.talrilor.live.module.settings.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.BR;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.databinding.ActivityBlackListBinding;
import com.talrilor.live.databinding.ItemBlackUserBinding;
import com.talrilor.live.module.common.mvvm.activity.CommonMvvmActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlackPO;
import unnamed.StatusBarHelper;

/** Settings > Blocked users: the blocked users, each with an unblock button. */
public class BlackListActivity extends CommonMvvmActivity<ActivityBlackListBinding, BlackListViewModel> {

    /**
     * The adapter's only data; it changes only in the blackList observer, which calls
     * notifyDataSetChanged afterwards so the rows and the count stay in step.
     */
    private final List<BlackPO> users = new ArrayList<>();

    @Override
    public int initContentView() {
        return R.layout.activity_black_list;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<BlackListViewModel> onBindViewModel() {
        return BlackListViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void initView() {
        StatusBarHelper.setStatusBarView(this, mBinding.statusBarView);
        mBinding.rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvBlackList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemBlackUserBinding binding = ItemBlackUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // An empty anonymous holder is enough, because onBindViewHolder finds the binding
                // again from itemView.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // getBinding finds the binding because onCreateViewHolder inflated the row through
                // ItemBlackUserBinding, which attaches it to the root view.
                ItemBlackUserBinding binding = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
                BlackPO user = users.get(position);
                // executePendingBindings applies the new user at once, so a recycled row doesn't
                // show the previous user for a frame.
                binding.setVariable(BR.blockUserEntity, user);
                binding.executePendingBindings();
                // The listener is set again on each bind and captures this row's user, so a
                // recycled view unblocks the right id.
                binding.tvUnblock.setOnClickListener(v -> mViewModel.unblock(user.userId));
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.blackList.observe(this, list -> {
            // Clearing and then copying the posted list means later changes to that list object do
            // not reach the adapter until the next post.
            users.clear();
            users.addAll(list);
            mBinding.rvBlackList.getAdapter().notifyDataSetChanged();
            mBinding.tvEmpty.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        mViewModel.load();
    }
}
