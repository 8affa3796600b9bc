/*
 * Fills the name field from the "key" argument in bindData. When confirm is tapped, it hands the
 * trimmed text to the listener set through setListener, then closes the sheet.
 */
package com.talrilor.live.module.common.dialog;

import android.widget.EditText;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogEditNameBinding;

/** Edits the name (up to 30 characters); the argument "key" is the current name. */
public class EditNameDialog extends BaseBottomDialogFragment<DialogEditNameBinding> {

    public interface OnNameEditListener {
        /** The entered name, trimmed. */
        void getSelectedName(String name);
    }

    private OnNameEditListener listener;

    public EditNameDialog(String pageNode) {
        super(pageNode);
    }

    public void setListener(OnNameEditListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_edit_name;
    }

    @Override
    public void bindData() {
        EditText input = mBinding.getRoot().findViewById(R.id.edit_name_input);
        // No arguments leaves whatever text the layout gives the field. An absent "key" yields
        // null, shown as an empty field.
        if (getArguments() != null) {
            input.setText(getArguments().getString("key"));
        }
        mBinding.getRoot().findViewById(R.id.edit_name_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // Trimming happens here, so " Ann " is reported as "Ann" and blank input as "".
                // The text is not checked further before it is reported.
                listener.getSelectedName(input.getText().toString().trim());
            }
            // Dismissal follows the callback, so with a null listener, confirm only closes the
            // sheet.
            dismissAllowingStateLoss();
        });
    }
}
