package com.talrilor.live.module.lrpush.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;

import java.util.ArrayList;

/** A push naming some hosts: "View" counts as the push's click, closing only dismisses. */
public abstract class PushHostsDialog extends BaseDialogFragment {
    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener onClickListener;
    /** The hosts the push names. */
    protected final ArrayList<FairyBoardResponse> hosts = new ArrayList<>();

    public PushHostsDialog(String pageNode) {
        super(pageNode);
        setTransparent(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /** The text of the push: the hosts' names. */
    protected CharSequence text() {
        StringBuilder sb = new StringBuilder();
        for (FairyBoardResponse host : hosts) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(host.getName());
        }
        return sb;
    }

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
