package com.talrilor.live.module.match.report;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** The IM server suggests reporting the peer of the call: report now or later. */
public class UserReportGuideDialog extends BaseDialogFragment {
    public interface ReportListener {
        void reportNow();

        void notReport();
    }

    private String content;
    private ReportListener reportListener;

    public UserReportGuideDialog(String pageNode) {
        super(pageNode);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReportListener(ReportListener listener) {
        reportListener = listener;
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
        return UserReportGuideDialog.class.getName();
    }

    @Override
    public void initView(View root) {
        ((TextView) root.findViewById(R.id.live_dialog_text)).setText(content);
        TextView confirm = root.findViewById(R.id.live_dialog_confirm);
        confirm.setText(R.string.live_report_now);
        confirm.setOnClickListener(v -> {
            if (reportListener != null) reportListener.reportNow();
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> {
            if (reportListener != null) reportListener.notReport();
            dismissAllowingStateLoss();
        });
    }
}
