/*
 * Dialog fragment that shows the dialog_heart_warning layout. Its confirm button calls the confirm
 * listener, if one is set, and then dismisses the dialog.
 */
package com.talrilor.live.module.match.heart;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

public class HeartWarningDialog extends BaseDialogFragment {


    public HeartWarningDialog(String type) {
        super(type);
    }

    @Override
    public String getClassName() {
        return HeartWarningDialog.class.getName();
    }

    @Nullable
    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_heart_warning;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
            // Dismissing while allowing state loss works even after the host's state is saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        });
    }
}
