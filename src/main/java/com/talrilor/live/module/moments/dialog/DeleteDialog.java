/*
 * Shows a bottom-sheet confirmation with optional message text, forces the sheet fully expanded
 * and blocks back-press and outside-touch dismissal. Confirm and cancel only forward to the
 * inherited dialogActionListener and do not close the dialog themselves, so that listener decides
 * what happens next. The close button is the one control here that dismisses.
 */
package com.talrilor.live.module.moments.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.navigation.ui.R;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talrilor.live.databinding.DialogMomentDeleteBinding;

import unnamed.ViewUtils;

public class DeleteDialog extends BaseBottomDialogFragment<DialogMomentDeleteBinding> {

    public String content;

    public DeleteDialog(String className, String content) {
        super(className);
        this.content = content;
    }

    @Override
    public int getResId() {
        return 2131558590;
    }

    @Override
    public void bindData() {
        setDialogSize(getDialog());

        ViewUtils.expandTouchArea(mBinding.close, 25);

        mBinding.close.setOnClickListener(v -> {
            // dismissAllowingStateLoss avoids an exception if the click arrives after the host has
            // saved its instance state.
            dismissAllowingStateLoss();
        });
        mBinding.confirm.setOnClickListener(v -> {
            if (dialogActionListener != null)
                dialogActionListener.confirm();
        });
        mBinding.cancel.setOnClickListener(v -> {
            if (dialogActionListener != null)
                dialogActionListener.cancel();
        });

        // Null or empty content hides the text view instead of leaving a blank line.
        if (!TextUtils.isEmpty(content))
            mBinding.content.setText(content);
        else
            mBinding.content.setVisibility(View.GONE);

        // The sheet view only exists once the dialog is shown, so expansion is set in the show
        // listener; otherwise the sheet can open at its peek height.
        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, 2131951665);
    }
}
