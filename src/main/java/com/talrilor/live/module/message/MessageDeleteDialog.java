/*
 * Shows a bottom sheet from dialog_message_delete with two buttons. Each button closes the sheet
 * and then tells dialogActionListener which one was chosen, if a listener is set.
 */
package com.talrilor.live.module.message;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogMessageDeleteBinding;

/** Asks before the selected conversations are deleted; confirm or cancel goes to the action listener. */
public class MessageDeleteDialog extends BaseBottomDialogFragment<DialogMessageDeleteBinding> {

    public MessageDeleteDialog(String pageNode) {
        super(pageNode);
    }

    /**
     * Same as the constructor; pageNode goes to the base dialog.
     */
    public static MessageDeleteDialog create(String pageNode) {
        return new MessageDeleteDialog(pageNode);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_message_delete;
    }

    @Override
    public void bindData() {
        // Dismissing comes before the callback, so the listener runs once the sheet is closing.
        // With no listener set, a tap only closes the sheet.
        mBinding.getRoot().findViewById(R.id.message_delete_confirm).setOnClickListener(v -> {
            dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.confirm();
            }
        });
        mBinding.getRoot().findViewById(R.id.message_delete_cancel).setOnClickListener(v -> {
            dismiss();
            if (dialogActionListener != null) {
                dialogActionListener.cancel();
            }
        });
    }
}
