/*
 * Lists the likes and comments on the user's moments in a vertical list fed by
 * MomentMessagesViewModel.messages. initView wires the back button, the list and the row tap.
 * initViewObservable replaces the adapter's whole data with each list the model posts. initData
 * then starts the fetch and the unread reset, and both run asynchronously. A row tap opens the
 * detail page of that row's moment and passes the moment object along with its id.
 */
package com.talrilor.live.module.moments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.source.http.response.MomentMessagesResponse;
import com.talrilor.live.data.source.http.response.MomentsListResponse;
import com.talrilor.live.databinding.FragmentMomentsMessagessBinding;
import com.talrilor.live.databinding.ItemMomentMessageBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;

import unnamed.CircleCropTransform;
import unnamed.CollectionUtils;
import unnamed.TimeFormatter;

/**
 * The likes and comments others left on the user's moments, newest first (needs no arguments).
 * Each row shows who, what, when and the moment's picture or text, and opens that moment. Opening
 * the screen clears the unread count.
 */
public class MomentMessagesFragment extends CommonMvvmFragment<FragmentMomentsMessagessBinding, MomentMessagesViewModel> {

    /**
     * Built as a field, so the one adapter exists before initView attaches it to the list and
     * before the observer feeds it data.
     */
    private final BaseQuickAdapter<MomentMessagesResponse.Message, BaseViewHolder> adapter =
            new BaseQuickAdapter<MomentMessagesResponse.Message, BaseViewHolder>(R.layout.item_moment_message) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, MomentMessagesResponse.Message message) {
                    // Binds the recycled row's layout on each bind to get typed access to its
                    // views.
                    ItemMomentMessageBinding row = DataBindingUtil.bind(holder.itemView);
                    Context context = holder.itemView.getContext();
                    Glide.with(row.avatarView).load(message.getAvatar()).placeholder(R.drawable.ic_avatar_default)
                            .error(R.drawable.ic_avatar_default).transform(new CircleCropTransform()).into(row.avatarView);
                    row.nameText.setText(message.getName());
                    // A like shows a fixed string; any other type is treated as a comment, and its
                    // content is inserted into the format string.
                    row.contentText.setText(message.getType() == MomentMessagesResponse.Message.TYPE_LIKE
                            ? context.getString(R.string.moment_message_liked)
                            : context.getString(R.string.moment_message_commented, message.getContent()));
                    row.timeText.setText(TimeFormatter.getTime4Moment(context, message.getCreateTime()));
                    MomentsListResponse.Moment moment = message.getMoment();
                    // A moment with at least one picture shows its first picture, otherwise its
                    // text. Both visibilities are set on every bind because holders are recycled,
                    // so a row reused from a picture moment must hide the picture again.
                    boolean picture = CollectionUtils.notEmptyCollection(moment.getImages());
                    row.momentImage.setVisibility(picture ? View.VISIBLE : View.GONE);
                    row.momentText.setVisibility(picture ? View.GONE : View.VISIBLE);
                    if (picture) {
                        Glide.with(row.momentImage).load(moment.getImages().get(0)).placeholder(R.drawable.default_image)
                                .error(R.drawable.default_image).into(row.momentImage);
                    } else {
                        row.momentText.setText(moment.getText());
                    }
                }
            };

    /**
     * pageNode is handed unchanged to the common base fragment.
     */
    public MomentMessagesFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Packs the opening source under "from"; nothing in this class reads it back.
     */
    public static Bundle createBundle(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_moments_messagess;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<MomentMessagesViewModel> onBindViewModel() {
        return MomentMessagesViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The app factory builds the model through its (Application, DataRepository) constructor,
        // which a default factory could not call.
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        mBinding.backView.setOnClickListener(v -> mActivity.onBackPressed());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.recyclerView.setAdapter(adapter);
        // The detail page gets the row's own Moment object with its id; -1 and TYPE_MINE are
        // passed through as they stand.
        adapter.setOnItemClickListener((a, v, position) -> {
            MomentsListResponse.Moment moment = adapter.getItem(position).getMoment();
            MomentDetailActivity.start(mActivity, moment.getId(), moment, -1, MomentsListFragment.TYPE_MINE);
        });
    }

    @Override
    public void initViewObservable() {
        // setNewInstance swaps in the whole list, so each successful load replaces the rows rather
        // than appending. Observing with the view's lifecycle stops updates once the view is
        // destroyed.
        mViewModel.messages.observe(getViewLifecycleOwner(), adapter::setNewInstance);
    }

    @Override
    public void initData() {
        // The two requests are independent, so the unread count is cleared on opening whether or
        // not the list loads.
        mViewModel.loadMessages();
        mViewModel.clearUnread();
    }
}
