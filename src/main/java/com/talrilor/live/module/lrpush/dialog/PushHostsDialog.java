package com.talrilor.live.module.lrpush.dialog;

import com.talrilor.live.R;
import com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse;
import com.talrilor.live.module.common.dialog.TextChoiceDialog;

import java.util.ArrayList;

/** A push naming some hosts: "View" counts as the push's click, closing only dismisses. */
public abstract class PushHostsDialog extends TextChoiceDialog {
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
    @Override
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
    protected int confirmText() {
        return R.string.push_view;
    }

    @Override
    protected void onConfirm() {
        if (onClickListener != null) onClickListener.onClick();
        onView();
    }

    @Override
    public String getClassName() {
        return getClass().getSimpleName();
    }
}
