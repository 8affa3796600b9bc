/*
 * A bottom sheet that fills its text field from the "key" argument. On confirm it reports the
 * trimmed text to the listener, then closes.
 */
package com.talrilor.live.module.common.dialog;

import android.widget.EditText;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogEditBioBinding;

/** Edits the bio; the argument "key" is the current bio. */
public class EditBioDialog extends BaseBottomDialogFragment<DialogEditBioBinding> {

    public interface OnBioEditListener {
        /** The entered bio, trimmed. */
        void getEditBio(String content);
    }

    private OnBioEditListener listener;

    public EditBioDialog(String pageNode) {
        super(pageNode);
    }

    public void setEditBioListener(OnBioEditListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_edit_bio;
    }

    @Override
    public void bindData() {
        EditText input = mBinding.getRoot().findViewById(R.id.edit_bio_input);
        // Without arguments, the field keeps the layout's starting text. A missing "key" gives
        // null, which setText shows as empty.
        if (getArguments() != null) {
            input.setText(getArguments().getString("key"));
        }
        mBinding.getRoot().findViewById(R.id.edit_bio_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // Trimmed here, so "  hi " arrives as "hi" and whitespace-only input arrives as
                // "". No length or empty check is made before reporting.
                listener.getEditBio(input.getText().toString().trim());
            }
            // Closes after reporting, so the listener gets the value while the dialog is still
            // showing. With no listener, the tap just closes.
            dismissAllowingStateLoss();
        });
    }
}
