/*
 * A bottom sheet over dialog_avatar_tips whose only wired action is the upload button: bindData
 * closes the sheet, then calls the listener if one was set.
 */
package com.talrilor.live.module.common.dialog;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogAvatarTipsBinding;

/** The rules for avatars and photos, shown before the first pick; its button goes on to the pick. */
public class AvatarTipsDialog extends BaseBottomDialogFragment<DialogAvatarTipsBinding> {

    public interface AvatarTipsListener {
        void onUpload();
    }

    private AvatarTipsListener listener;

    public AvatarTipsDialog(String pageNode) {
        super(pageNode);
    }

    public void setAvatarTipsListener(AvatarTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_avatar_tips;
    }

    @Override
    public void bindData() {
        // Looked up through the root view instead of a generated binding field. With no listener
        // set, the tap only closes the sheet.
        mBinding.getRoot().findViewById(R.id.avatar_tips_upload).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onUpload();
            }
        });
    }
}
