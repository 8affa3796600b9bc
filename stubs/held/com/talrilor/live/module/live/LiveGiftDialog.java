// Minimal stand-in for a class of the Live tab issue (H11, module/live); delete when its area brings the
// real one in. Only the members the video-call page calls: the gift sheet of a call (empty here).
package com.talrilor.live.module.live;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogLiveGiftBinding;

public class LiveGiftDialog extends BaseBottomDialogFragment<DialogLiveGiftBinding> {
    public IMUser toUser;

    public LiveGiftDialog(String pageNode) {
        super(pageNode);
    }

    public static LiveGiftDialog create(IMUser toUser, String pageNode, int giftScene, boolean shopPage) {
        LiveGiftDialog dialog = new LiveGiftDialog(pageNode);
        dialog.toUser = toUser;
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_live_gift;
    }

    @Override
    public void bindData() {
    }
}
