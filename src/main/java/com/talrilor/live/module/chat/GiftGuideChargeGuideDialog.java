/*
 * Low-balance prompt built on the dialog_chat_choice layout: the title shows the balance text, and
 * GiftGuidePreviewDialog.confirmAndCancel wires its two buttons. Confirm tells
 * dialogConfirmListener, then dismisses.
 */
package com.talrilor.live.module.chat;

import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** The quick gift costs more than the balance: confirm opens the shop. */
public class GiftGuideChargeGuideDialog extends BaseDialogFragment {

    /**
     * Dialog fragments need a public no-argument constructor so the system can recreate them.
     */
    public GiftGuideChargeGuideDialog() {
    }

    public GiftGuideChargeGuideDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public String getClassName() {
        return GiftGuideChargeGuideDialog.class.getName();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_chat_choice;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.choice_title)).setText(R.string.balance_too_low);
        GiftGuidePreviewDialog.confirmAndCancel(this, root, R.string.chat_recharge, () -> {
            // No listener may be set; the dialog closes either way.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
        });
    }
}
