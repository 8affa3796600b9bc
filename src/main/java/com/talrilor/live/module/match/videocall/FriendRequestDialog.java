package com.talrilor.live.module.match.videocall;

import com.talrilor.live.module.common.dialog.TextChoiceDialog;

/** The peer asks to be friends during a call: accept (confirm) or close. */
public class FriendRequestDialog extends TextChoiceDialog {
    private String userName;

    public FriendRequestDialog(String pageNode) {
        super(pageNode);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    protected CharSequence text() {
        return userName;
    }

    @Override
    protected void onConfirm() {
        if (dialogConfirmListener != null) {
            dialogConfirmListener.onConfirm(this);
        }
    }
}
