package com.talrilor.live.module.common.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/**
 * A dialog of one text with a confirm and a cancel button (dialog_live_friend_request). Each button
 * runs its action, then closes the dialog.
 */
public abstract class TextChoiceDialog extends BaseDialogFragment {

    public TextChoiceDialog(String pageNode) {
        super(pageNode);
    }

    protected abstract CharSequence text();

    /** The confirm button's word, or 0 for the layout's own. */
    protected int confirmText() {
        return 0;
    }

    protected abstract void onConfirm();

    /** Whether the cancel button shows at all. */
    protected boolean hasCancel() {
        return true;
    }

    protected void onCancel() {
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_live_friend_request;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.live_dialog_text)).setText(text());
        TextView confirm = root.findViewById(R.id.live_dialog_confirm);
        if (confirmText() != 0) {
            confirm.setText(confirmText());
        }
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismissAllowingStateLoss();
        });
        View cancel = root.findViewById(R.id.live_dialog_cancel);
        if (hasCancel()) {
            cancel.setOnClickListener(v -> {
                onCancel();
                dismissAllowingStateLoss();
            });
        } else {
            cancel.setVisibility(View.GONE);
        }
    }
}
