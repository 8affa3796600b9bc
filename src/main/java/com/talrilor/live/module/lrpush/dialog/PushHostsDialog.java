package com.talrilor.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** A push naming some hosts: "View" counts as the push's click, closing only dismisses. */
public abstract class PushHostsDialog extends BaseDialogFragment {
    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener onClickListener;

    public PushHostsDialog(String pageNode) {
        super(pageNode);
        setTransparent(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /** The text of the push. */
    protected abstract CharSequence text();

    /** What "View" opens, after the click is counted. */
    protected void onView() {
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
        return getClass().getSimpleName();
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.live_dialog_text)).setText(text());
        TextView view = root.findViewById(R.id.live_dialog_confirm);
        view.setText(R.string.push_view);
        view.setOnClickListener(v -> {
            if (onClickListener != null) onClickListener.onClick();
            onView();
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
