/*
 * A bottom sheet that either hands straight off to the shop dialog or builds a four-column gift
 * grid in code, filled from the backend's gift list. Each cell shows the gift's name and value. A
 * tap compares the locally stored balance with that value, then either sends the gift through
 * MediaCallManager and closes, or opens the shop when the balance is too low.
 */
package com.talrilor.live.module.live;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.im.http.model.IMGiftBean;
import com.android.im.model.IMUser;
import com.android.im.model.message.GiftScene;
import com.android.im.model.newmsg.MsgGiftEntity;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.response.CommodityResponse;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;
import com.talrilor.live.databinding.DialogLiveGiftBinding;
import com.talrilor.live.module.shop.ShopDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.MediaCallManager;

/**
 * The gift sheet of a call: the backend's gifts; a tap sends the gift to the peer when the balance
 * covers it (the backend takes its price), else opens the shop. shopPage opens the shop at once.
 */
public class LiveGiftDialog extends BaseBottomDialogFragment<DialogLiveGiftBinding> {
    /**
     * The recipient, set by create. While it is null, taps on gifts do nothing.
     */
    public IMUser toUser;
    private boolean shopPage;
    /**
     * Shared with the grid adapter and replaced on each successful response.
     */
    private final List<CommodityResponse.Data> gifts = new ArrayList<>();

    public LiveGiftDialog(String pageNode) {
        super(pageNode);
    }

    public static LiveGiftDialog create(IMUser toUser, String pageNode, int giftScene, boolean shopPage) {
        LiveGiftDialog dialog = new LiveGiftDialog(pageNode);
        dialog.toUser = toUser;
        dialog.shopPage = shopPage;
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_live_gift;
    }

    @Override
    public void bindData() {
        // In shop mode the grid and the request are skipped entirely; openShop shows the shop and
        // dismisses this sheet.
        if (shopPage) {
            openShop();
            return;
        }
        RecyclerView grid = new RecyclerView(requireContext());
        // A fixed id lets RecyclerView save and restore its state.
        grid.setId(R.id.live_gift_grid);
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                // This padding is in raw pixels, not dp.
                cell.setPadding(8, 24, 8, 24);
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CommodityResponse.Data gift = gifts.get(position);
                ((TextView) holder.itemView).setText(gift.getName() + "\n" + gift.getValue());
                holder.itemView.setOnClickListener(v -> send(gift));
            }

            @Override
            public int getItemCount() {
                return gifts.size();
            }
        });
        ((ViewGroup) mBinding.getRoot()).addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Asynchronous, so the grid stays empty until the reply arrives. Only a successful
        // response with a non-null result list replaces the gifts.
        DataRepository.getInstance().getGiftList().enqueue(new HttpCallback<BaseResponse<CommodityResponse>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<CommodityResponse>> call, BaseResponse<CommodityResponse> response) {
                if (response.isSuccess() && response.getData() != null && response.getData().getResult() != null) {
                    gifts.clear();
                    gifts.addAll(response.getData().getResult());
                    grid.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void send(CommodityResponse.Data gift) {
        if (toUser == null) {
            return;
        }
        // An equal balance is enough: with a balance of 100, a gift worth 100 is sent, while one
        // worth 101 opens the shop.
        if (LocalDataSourceImpl.getInstance().getUserAsset() < gift.getValue()) {
            openShop();
            return;
        }
        // Builds the IMGiftBean from the commodity's fields with gift type NORMAL and scene
        // NORMAL; both the uid and the user come from toUser.
        MediaCallManager.getInstance().sendLiveGift(toUser.getUid(), toUser, new IMGiftBean(gift.getAnimation(), gift.getId(),
                gift.getImage(), gift.getName(), MsgGiftEntity.GiftType.NORMAL.value(), gift.getValue(), gift.getKind(), gift.isVoice()),
                GiftScene.NORMAL);
        // Dismissing with state loss allowed still closes the sheet if the host has already saved
        // its state.
        dismissAllowingStateLoss();
    }

    private void openShop() {
        // The shop is shown on the parent fragment manager before this sheet dismisses itself.
        ShopDialog.create(11, 2, pageNode).show(getParentFragmentManager());
        dismissAllowingStateLoss();
    }
}
