/*
 * Bottom-sheet comment composer that pre-fills its input from the "key" argument, opens the soft
 * keyboard shortly after binding and sizes the input's keyboard panel from heights reported by
 * KeyboardHeightHelper. The window is told not to adjust for the keyboard, so this panel sizing
 * takes the place of window resizing. Sent text goes to the commentsCallback set by the host, and
 * dismissing hides every panel of the input.
 */
package com.talrilor.live.module.moments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.navigation.ui.R;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talrilor.live.databinding.DialogMomentSendCommentBinding;

import unnamed.CollectionUtils;
import unnamed.CommentsCallback;
import unnamed.DimenUtils;
import unnamed.KeyboardHeightHelper;

public class SendCommentDialog extends BaseBottomDialogFragment<DialogMomentSendCommentBinding> {

    public CommentsCallback commentsCallback;
    public KeyboardHeightHelper keyboardHeightListener;
    /**
     * Becomes true once the helper reports a keyboard height; the delayed keyboard opening reads
     * it to decide whether to apply a fallback height.
     */
    public boolean keyboardPanelShown;
    public String initialText;

    public SendCommentDialog(String className) {
        super(className);
    }

    @Override
    public int getResId() {
        return 2131558592;
    }

    @Override
    public void bindData() {
        final Bundle bundle = getArguments();
        if (bundle != null)
            initialText = bundle.getString("key");
        if (CollectionUtils.notEmptyString(initialText))
            mBinding.commentInput.setText(initialText);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        keyboardHeightListener = new KeyboardHeightHelper(getActivity()).init();
        keyboardHeightListener.setHeightListener(height -> {
            // Height reports can keep arriving after the fragment starts leaving, so they are
            // ignored then to avoid touching views being torn down.
            if (isRemoving() || isDetached())
                return;
            // A positive height resizes the panel to match the keyboard; zero or less means the
            // keyboard closed, so the panel is hidden.
            if (height > 0) {
                mBinding.commentInput.updateKeyboardPanelHeight(height);
                keyboardPanelShown = true;
            } else {
                keyboardPanelShown = true;
                mBinding.commentInput.hideKeyboardPanel();
                keyboardPanelShown = false;
            }
        });

        // Runs 200 ms after binding; if no keyboard height has been reported by then, the panel
        // gets a 280 dp fallback that a later report overwrites.
        mBinding.commentInput.postDelayed(() -> {
            mBinding.commentInput.showKeyboard();

            if (!keyboardPanelShown)
                mBinding.commentInput.updateKeyboardPanelHeight(DimenUtils.dp2px(280.0F));
        }, 200);

        mBinding.commentInput.setEmojiPanel(getChildFragmentManager());

        mBinding.commentInput.setCommentsCallback(text -> {
            if (commentsCallback != null)
                commentsCallback.onSendText(text);
        });

        getDialog().setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        setOnDisMissListener(dialog -> {
            // Dismissal can happen after the binding is released, so the null check avoids a crash
            // there.
            if (mBinding != null)
                mBinding.commentInput.hideAllPanel();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, 2131951979);
    }

    /**
     * Left empty, so base-class sizing is skipped and the call in onStart changes nothing for this
     * dialog.
     */
    @Override
    public void setDialogSize(Dialog dialog) {
    }

    @Override
    public void onStart() {
        super.onStart();

        setDialogSize(getDialog());
    }

    public void setCommentsCallback(CommentsCallback commentsCallback) {
        this.commentsCallback = commentsCallback;
    }
}
