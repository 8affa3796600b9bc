/*
 * Shows how many diamonds a reward video paid out, and closes on its one button. create puts the
 * reward response on the instance before the dialog is shown, and initView reads it when the view
 * is built. The button runs any registered listener, then dismisses.
 */
package com.talrilor.live.module.pay;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.AdRewardResponse;

/** The "diamonds received" dialog after a reward video: the diamonds it gave and a button that closes it. */
public class DialogRewardDiamondDialog extends BaseDialogFragment {

    /**
     * Set only by create. It stays null when the dialog is built through the constructor alone,
     * and initView then shows 0.
     */
    private AdRewardResponse response;

    public DialogRewardDiamondDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Use this rather than the constructor so the reward is attached before the view is built.
     */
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

    /** The button runs the listener, then closes the dialog. */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.reward_diamond_amount)).setText(getString(R.string.reward_diamond_amount, response == null ? 0 : response.getGold()));
        // The listener runs first, and the dialog closes whether or not one is set.
        // dismissAllowingStateLoss does not throw when the host's state has already been saved.
        root.findViewById(R.id.reward_diamond_button).setOnClickListener(v -> {
            if (onBtnClickListener != null) {
                onBtnClickListener.onClick();
            }
            dismissAllowingStateLoss();
        });
    }
}
