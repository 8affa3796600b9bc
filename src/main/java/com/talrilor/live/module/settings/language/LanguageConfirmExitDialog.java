/*
 * Confirmation dialog built from dialog_language_confirm_exit. The confirm button closes the
 * dialog and then calls the confirm listener, if one is set. Cancel only closes it.
 */
package com.talrilor.live.module.settings.language;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** Asks before a language picker is left with unsaved changes; confirm leaves. */
public class LanguageConfirmExitDialog extends BaseDialogFragment {

    public LanguageConfirmExitDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_language_confirm_exit;
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.confirm_button).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. The state-loss variant avoids an
            // exception if the host has already saved its state.
            dismissAllowingStateLoss();
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public String getClassName() {
        return LanguageConfirmExitDialog.class.getName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
