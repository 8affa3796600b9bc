/*
 * Text-choice dialog whose message is set through setContent and whose confirm button reads
 * live_report_now. Confirm and cancel each call the matching ReportListener method when a listener
 * is set.
 */
package com.talrilor.live.module.match.report;

import com.talrilor.live.R;
import com.talrilor.live.module.common.dialog.TextChoiceDialog;

/** The IM server suggests reporting the peer of the call: report now or later. */
public class UserReportGuideDialog extends TextChoiceDialog {
    /**
     * reportNow follows confirm and notReport follows cancel, so the caller learns both outcomes.
     */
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
    protected CharSequence text() {
        return content;
    }

    @Override
    protected int confirmText() {
        return R.string.live_report_now;
    }

    @Override
    protected void onConfirm() {
        // Without a listener, neither button does anything beyond what TextChoiceDialog does.
        if (reportListener != null) reportListener.reportNow();
    }

    @Override
    protected void onCancel() {
        if (reportListener != null) reportListener.notReport();
    }
}
