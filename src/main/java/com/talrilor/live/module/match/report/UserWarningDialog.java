package com.talrilor.live.module.match.report;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** The IM server warns the user of a violation during the call. */
public class UserWarningDialog extends BaseDialogFragment {
    private String content;

    public UserWarningDialog(String pageNode) {
        super(pageNode);
    }

    public void setContent(String content) {
        this.content = content;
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
        return UserWarningDialog.class.getName();
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.live_dialog_text)).setText(content);
        TextView confirm = root.findViewById(R.id.live_dialog_confirm);
        confirm.setText(R.string.live_ok);
        confirm.setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.live_dialog_cancel).setVisibility(View.GONE);
    }
}
