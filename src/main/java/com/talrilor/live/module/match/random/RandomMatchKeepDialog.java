/*
 * Two-button dialog from dialog_random_match_keep. Confirm notifies dialogConfirmListener, when
 * one is set, and then dismisses, while cancel only dismisses.
 */
package com.talrilor.live.module.match.random;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** "Keep matching?" on back while a random match runs: confirm stops the match, cancel keeps it. */
public class RandomMatchKeepDialog extends BaseDialogFragment {

    public RandomMatchKeepDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // With no listener, confirm just closes the dialog and the match goes on.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_random_match_keep;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "RandomMatchKeepDialog";
    }
}
