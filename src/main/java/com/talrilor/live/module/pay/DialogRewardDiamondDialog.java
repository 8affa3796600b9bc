package com.talrilor.live.module.pay;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.AdRewardResponse;

/** Minimal: the "diamonds received" dialog after a reward ad (pay area). */
public class DialogRewardDiamondDialog extends BaseDialogFragment {

    private AdRewardResponse response;

    public DialogRewardDiamondDialog(String pageNode) {
        super(pageNode);
    }

    public static DialogRewardDiamondDialog create(AdRewardResponse response, String pageNode) {
        DialogRewardDiamondDialog dialog = new DialogRewardDiamondDialog(pageNode);
        dialog.response = response;
        return dialog;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_reward_diamond;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "DialogRewardDiamondDialog";
    }

    public interface OnBtnClickListener {
        void onClick();
    }

    private OnBtnClickListener onBtnClickListener;

    /** A tap on the dialog takes the reward and closes it. */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    @Override
    public void initView(android.view.View root) {
        root.setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onClick();
            }
            dismissAllowingStateLoss();
        });
    }
}
