package com.talrilor.live.module.pay;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.im.model.IMUser;
import com.common.architecture.base.mvvm.BaseMvvmDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.app.AppViewModelFactory;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.ServerProtocol;
import com.talrilor.live.databinding.DialogVideoCallConfirmBinding;
import com.talrilor.live.module.shop.ShopDialog;

/**
 * Asks the user to confirm a video call at its price per minute; confirm goes to the confirm
 * listener. When the gold is below the price, the button recharges in the shop instead.
 */
public class VideoCallConfirmDialog extends BaseMvvmDialogFragment<DialogVideoCallConfirmBinding, VideoCallConfirmViewModel> {

    protected int sceneType;
    protected ServerProtocol.LiveVideoType liveVideoType;
    protected IMUser anchorUser;
    protected int feeType;
    public boolean isNewUser;
    public boolean isOtherScene;

    public VideoCallConfirmDialog(String pageNode) {
        super(pageNode);
    }

    /** The confirm dialog of a call to user from page from, at price gold. */
    public static VideoCallConfirmDialog create(String pageNode, int from, ServerProtocol.LiveVideoType videoType, IMUser user, int price) {
        return new VideoCallConfirmDialog(pageNode, from, videoType, user, price);
    }

    /**
     * Runs start at once when the gold covers the price and the user wants no confirm; else shows
     * this dialog, whose confirm runs it (short of gold, it offers a recharge instead).
     */
    public static void confirmOrStart(FragmentManager fm, String pageNode, int from, ServerProtocol.LiveVideoType videoType, IMUser user, int price, Runnable start) {
        boolean enough = DataRepository.getInstance().getUserAsset() >= price;
        if (enough && !DataRepository.getInstance().isVideoCallConfirmPrice()) {
            start.run();
            return;
        }
        VideoCallConfirmDialog confirm = create(pageNode, from, videoType, user, price);
        if (enough) {
            confirm.setDialogConfirmListener(d -> start.run());
        }
        confirm.show(fm, "VideoCallNotEnoughDialog");
    }

    public VideoCallConfirmDialog(String pageNode, int sceneType, ServerProtocol.LiveVideoType liveVideoType, IMUser anchorUser, int feeType) {
        super(pageNode);
        this.sceneType = sceneType;
        this.liveVideoType = liveVideoType;
        this.anchorUser = anchorUser;
        this.feeType = feeType;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_video_call_confirm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public Class<VideoCallConfirmViewModel> onBindViewModel() {
        return VideoCallConfirmViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(requireActivity().getApplication());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        String name = anchorUser != null ? anchorUser.getNickname() : "";
        ((TextView) view.findViewById(R.id.call_confirm_tip)).setText(getString(R.string.call_confirm_tip, name, feeType));
        view.findViewById(R.id.call_confirm_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        TextView ok = view.findViewById(R.id.call_confirm_ok);
        if (mViewModel.getGold() < feeType) {
            // Short of the price: the button recharges in the shop instead of calling.
            ok.setText(R.string.charge_recharge);
            ok.setOnClickListener(v -> ShopDialog.create(sceneType, 2, pageNode).show(getChildFragmentManager()));
            return;
        }
        ok.setOnClickListener(v -> {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public String getClassName() {
        return VideoCallConfirmDialog.class.getName();
    }
}
