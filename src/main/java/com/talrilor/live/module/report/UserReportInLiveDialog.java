package com.talrilor.live.module.report;

import android.os.Bundle;
import android.widget.TextView;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.ReportRequest;
import com.talrilor.live.data.source.http.response.EmptyResponse;
import com.talrilor.live.databinding.DialogUserReportBinding;

import java.io.File;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Reports the peer of a call with a screenshot; confirming sends the report (reason 4) and ends the call. */
public class UserReportInLiveDialog extends BaseBottomDialogFragment<DialogUserReportBinding> {
    public static final int REASON_INAPPROPRIATE = 4;

    private IMUser user;
    private File screenshot;
    private ReportRequest reportRequest;

    public UserReportInLiveDialog(String pageNode) {
        super(pageNode);
    }

    public static UserReportInLiveDialog create(IMUser user, File screenshot, int from, String pageNode) {
        UserReportInLiveDialog dialog = new UserReportInLiveDialog(pageNode);
        dialog.user = user;
        dialog.screenshot = screenshot;
        dialog.setArguments(new Bundle());
        dialog.getArguments().putInt("from", from);
        return dialog;
    }

    public void setReportRequest(ReportRequest request) {
        reportRequest = request;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_report;
    }

    @Override
    public void bindData() {
        TextView reason = new TextView(getContext());
        reason.setText(R.string.live_report_reason);
        reason.setOnClickListener(v -> {
            if (reportRequest != null) {
                reportRequest.setReason(REASON_INAPPROPRIATE);
                reportRequest.setImage(screenshot.getName());
                DataRepository.getInstance().reportUser(reportRequest).enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
                    @Override
                    public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> response) {
                    }
                });
            }
            if (dialogActionListener != null) dialogActionListener.confirm();
            dismissAllowingStateLoss();
        });
        ((android.view.ViewGroup) mBinding.getRoot()).addView(reason);
    }
}
