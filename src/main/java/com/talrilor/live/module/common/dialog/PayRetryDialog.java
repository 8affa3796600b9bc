/*
 * Two buttons decide what happens to a cancelled payment. initView routes confirm to the inherited
 * dialogConfirmListener and sends cancel straight to dismissal.
 */
package com.talrilor.live.module.common.dialog;

import android.view.View;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** Offers to try a cancelled payment again: confirm reports to the confirm listener, cancel closes. */
public class PayRetryDialog extends BaseDialogFragment {

    public PayRetryDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_pay_retry;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.retry_confirm).setOnClickListener(v -> {
            // With a confirm listener set, this dialog does not close itself: the listener
            // receives the dialog instance and must dismiss it. Without one, confirm acts like
            // cancel.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            } else {
                dismissAllowingStateLoss();
            }
        });
        root.findViewById(R.id.retry_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public String getClassName() {
        return PayRetryDialog.class.getName();
    }
}
