package com.talrilor.live.module.fairyboard;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.im.IMUserFactory;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.common.mvvm.fragment.CommonMvvmFragment;
import com.talrilor.live.module.price.RequestCallPriceDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleCropTransform;

/**
 * The fairy board page (the Live page's board icon, in a container): the board's hosts, a video
 * cover for a host with a video and an avatar row otherwise, each with name and price; a tap
 * calls that host. The loading and empty states cover the list until the board is there.
 */
public class FairyBoardFragment extends CommonMvvmFragment<ViewDataBinding, FairyBoardViewModel> {

    /** The call source of the Live page's fairy board. */
    private static final int FROM_FAIRY_BOARD = 46;

    private final List<FairyBoardResponse> hosts = new ArrayList<>();

    public FairyBoardFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fairy_board;
    }

    /** The board asked for (a push type's name). */
    protected String boardType() {
        return "FAIRY_BOARD";
    }

    /** Whether every host shows as a video cover. */
    protected boolean videoOnly() {
        return false;
    }

    protected void onHostClick(FairyBoardResponse host) {
        callHost(this, pageNode, host, FROM_FAIRY_BOARD);
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<FairyBoardViewModel> onBindViewModel() {
        return FairyBoardViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(mActivity.getApplication());
    }

    @Override
    public void initView() {
        View root = mBinding.getRoot();
        root.findViewById(R.id.fb_back).setOnClickListener(v -> mActivity.onBackPressed());
        RecyclerView list = root.findViewById(R.id.fb_list);
        Adapter adapter = new Adapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // An avatar row takes the whole width, a video cover half of it.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == R.layout.item_fairy_board_style_video ? 1 : 2;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        mViewModel.hosts.observe(getViewLifecycleOwner(), board -> {
            root.findViewById(R.id.fb_loading).setVisibility(board == null ? View.VISIBLE : View.GONE);
            root.findViewById(R.id.fb_empty).setVisibility(board != null && board.isEmpty() ? View.VISIBLE : View.GONE);
            hosts.clear();
            if (board != null) {
                hosts.addAll(board);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        mViewModel.load(boardType());
    }

    /**
     * Calls the host from a board screen: the price dialog first; with enough gold the call page
     * opens (after the confirm dialog when the config asks for it), else the confirm dialog offers
     * a recharge instead.
     */
    public static void callHost(CommonMvvmFragment<?, ?> page, String pageNode, FairyBoardResponse host, int from) {
        RequestCallPriceDialog.call(page.requireActivity(), page.getParentFragmentManager(), pageNode,
                IMUserFactory.createIMUser(host), ServerProtocol.LiveVideoType.MEDIA_CALL_GIRL, from);
    }

    /** The hosts' cells: the item layout is the view type. */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return videoOnly() || !TextUtils.isEmpty(hosts.get(position).getVideo())
                    ? R.layout.item_fairy_board_style_video : R.layout.item_fairy_board_style_avatar;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FairyBoardResponse host = hosts.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.fbi_name)).setText(TextUtils.isEmpty(host.getName()) ? String.valueOf(host.getUid()) : host.getName());
            ((TextView) item.findViewById(R.id.fbi_price)).setText(item.getContext().getString(R.string.fairy_board_price, host.getPrice()));
            ImageView image = item.findViewById(R.id.fbi_image);
            if (getItemViewType(position) == R.layout.item_fairy_board_style_video) {
                Glide.with(image).load(TextUtils.isEmpty(host.getCover()) ? host.getAvatar() : host.getCover()).into(image);
            } else {
                Glide.with(image).load(host.getAvatar()).placeholder(R.drawable.moment_like_avatar_placeholder)
                        .error(R.drawable.moment_like_avatar_placeholder).transform(new CircleCropTransform()).into(image);
            }
            item.setOnClickListener(v -> onHostClick(host));
        }

        @Override
        public int getItemCount() {
            return hosts.size();
        }
    }
}
