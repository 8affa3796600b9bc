package com.talrilor.live.module.match.videocall;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** The peer asks to be friends during a call: accept (confirm) or close. */
public class FriendRequestDialog extends BaseDialogFragment {
    private String userName;

    public FriendRequestDialog(String pageNode) {
        super(pageNode);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_live_friend_request;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return FriendRequestDialog.class.getName();
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.live_dialog_text)).setText(userName);
        root.findViewById(R.id.live_dialog_confirm).setOnClickListener(v -> {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirm(this);
            }
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
