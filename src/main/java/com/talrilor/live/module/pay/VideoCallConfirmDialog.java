package com.talrilor.live.module.pay;

import android.app.AlertDialog;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.ServerProtocol;

/** Minimal: confirms a video call's price, or says the balance is short (pay area). */
public class VideoCallConfirmDialog extends BaseDialogFragment {

    public VideoCallConfirmDialog(String pageNode) {
        super(pageNode);
    }

    public static VideoCallConfirmDialog create(String pageNode, int from, ServerProtocol.LiveVideoType videoType, IMUser user, int price) {
        return new VideoCallConfirmDialog(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_video_call_confirm;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "VideoCallConfirmDialog";
    }
}
