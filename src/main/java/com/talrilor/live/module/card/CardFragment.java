package com.talrilor.live.module.card;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.IMViewModel;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.request.NewFeedUserResponse;
import com.talrilor.live.databinding.FragmentCardBinding;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.price.RequestCallPriceDialog;
import com.talrilor.live.module.report.UserReportDialog;

import java.util.ArrayList;

import unnamed.AgeUtils;
import unnamed.PreloadManager;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The Card tab: one host card at a time. Close and like (which sends a friend request) take the
 * card away and show the next; call asks the price, then opens the call page; a report moves on once sent. The
 * guide and the daily limit block the card's own touches, which the host page hears through
 * setOnCardUpdateListener.
 */
public class CardFragment extends CommonMvvmFragment<FragmentCardBinding, CardViewModel> implements CardAdapter.CardListener {

    /** Cards left when the next page is fetched. */
    private static final int PRELOAD_LEFT = 2;

    private CardAdapter adapter;
    private VideoView videoView;
    private OnCardUpdateListener onCardUpdateListener;
    private boolean blockEvent;

    public CardFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * @param type the feed (3: recommended)
     * @param index the tab's index on the host page
     * @param topOffset space left at the top for the host page's tabs, in px
     * @param single whether the card is the host page's only tab
     */
    public static CardFragment create(int type, int index, String pageNode, int topOffset, boolean single) {
        CardFragment fragment = new CardFragment(pageNode);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("index", index);
        bundle.putInt("top_offset", topOffset);
        bundle.putBoolean("single", single);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnCardUpdateListener {
        /** @param block whether the card holds its touches (guide or daily limit showing) */
        void onCardUpdate(boolean block);
    }

    public void setOnCardUpdateListener(OnCardUpdateListener listener) {
        onCardUpdateListener = listener;
    }

    public boolean isBlockEvent() {
        return blockEvent;
    }

    /** Reloads the feed from its first page. */
    public void onRefreshPage() {
        if (mViewModel != null) {
            mViewModel.loadCards(getType(), true);
        }
    }

    private int getType() {
        return getArguments() != null ? getArguments().getInt("type", 3) : 3;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_card;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<CardViewModel> onBindViewModel() {
        return CardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView list = mBinding.getRoot().findViewById(R.id.card_list);
        if (getArguments() != null) {
            list.setPadding(0, getArguments().getInt("top_offset"), 0, 0);
        }
        // Cards change only through close, like and report, never by scrolling.
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        videoView = new VideoView(requireContext());
        CardVideoController controller = new CardVideoController(requireContext());
        videoView.setVideoController(controller);
        adapter = new CardAdapter(new ArrayList<>(), videoView, controller, PreloadManager.getInstance(getContext()));
        adapter.setCardListener(this);
        adapter.bindToRecyclerView(list);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.cards.observe(this, records -> {
            // A refresh's first page replaces the list; later pages add to it.
            if (adapter.getItemCount() == 0 || mViewModel.isFirstPage()) {
                videoView.release();
                adapter.setData(new ArrayList<>(records));
                showFirst();
            } else {
                adapter.addData(records);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.loadCards(getType(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.release();
        videoView.release();
    }

    /** Shows the card now first: its first-show steps run on the next bind. */
    private void showFirst() {
        if (adapter.getItemCount() > 0) {
            adapter.updateCardView(adapter.getData().get(0), 0);
        }
    }

    /** Takes the card away, shows the next one and fetches more when few are left. */
    private void moveOn(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        videoView.release();
        adapter.removeData(position);
        showFirst();
        if (adapter.getItemCount() <= PRELOAD_LEFT) {
            mViewModel.loadCards(getType(), false);
        }
    }

    private static IMUser toIMUser(NewFeedUserResponse.Records record) {
        int age = 0;
        try {
            age = Integer.parseInt(AgeUtils.getAge(record.getBirthday()));
        } catch (NumberFormatException ignored) {
        }
        return new IMUser(record.getUid(), record.getName(), record.getAvatar(), record.getGender(), age,
                record.getCountry(), null, record.getUserType(), false, null);
    }

    @Override
    public void closeCard(NewFeedUserResponse.Records record, int position) {
        moveOn(position);
    }

    @Override
    public void likeCard(NewFeedUserResponse.Records record, int position) {
        VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(toIMUser(record), 0, 0);
        moveOn(position);
    }

    @Override
    public void startCall(NewFeedUserResponse.Records record, int position) {
        RequestCallPriceDialog.call(requireActivity(), getChildFragmentManager(), pageNode, toIMUser(record),
                ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL, getType());
    }

    @Override
    public void showReport(NewFeedUserResponse.Records record, int position) {
        UserReportDialog.create(toIMUser(record), 3, pageNode).setDialogActionListener(new BaseBottomDialogFragment.DialogActionListener() {
            @Override
            public void confirm() {
                moveOn(adapter.getData().indexOf(record));
            }

            @Override
            public void cancel() {
            }
        }).show(getChildFragmentManager());
    }

    private void setBlockEvent(boolean block) {
        blockEvent = block;
        if (onCardUpdateListener != null) {
            onCardUpdateListener.onCardUpdate(block);
        }
    }

    @Override
    public void showGuide() {
        setBlockEvent(true);
    }

    @Override
    public void hideGuide() {
        setBlockEvent(false);
    }

    @Override
    public void startTimer() {
        setBlockEvent(true);
    }

    @Override
    public void finishTimer() {
        setBlockEvent(false);
    }
}
