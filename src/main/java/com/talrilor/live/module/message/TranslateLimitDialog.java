package com.talrilor.live.module.message;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

import unnamed.EventTracker;

/**
 * Two-button dialog that reports show, purchase and cancel events.
 */
public class TranslateLimitDialog extends BaseDialogFragment {

    public TranslateLimitDialog(String from) {
        super(from);
    }

    @Override
    public String getClassName() {
        return TranslateLimitDialog.class.getName();
    }

    @Override
    public void initView(View view) {
        view.findViewById(2131362147).setOnClickListener(v -> {
            // The confirm listener runs before the dialog is dismissed and is optional.
            if (this.dialogConfirmListener != null) {
                this.dialogConfirmListener.onConfirm(this);
            }
            // dismissAllowingStateLoss avoids an IllegalStateException when the click lands after
            // state was saved.
            dismissAllowingStateLoss();
            EventTracker.getInstance().sendEvent("im_translation_guide_dialog_purchase");
        });

        view.findViewById(2131362145).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            EventTracker.getInstance().sendEvent("im_translation_guide_dialog_cancel");
        });

        // Sent each time the view is built, not once per dialog instance.
        EventTracker.getInstance().sendEvent("im_translation_guide_dialog_show");
    }


    @Override
    public int initContentView() {
        return R.layout.layout_translate_limit_dialog;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
