package com.talrilor.live.module.report;

import android.os.Bundle;

import com.android.im.model.IMUser;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.data.source.http.request.ReportRequest;
import com.talrilor.live.data.source.http.response.EmptyResponse;

import java.io.File;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/** Reports the peer of a call with a screenshot: each reason row sends the report with its reason and ends the call. */
public class UserReportInLiveDialog extends UserReportDialog {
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

    /** Sends the call's report, with its screenshot, for the row's reason and ends the call. */
    @Override
    protected void report(int reason) {
        if (reportRequest != null) {
            reportRequest.setReason(reason);
            reportRequest.setImage(screenshot.getName());
            DataRepository.getInstance().reportUser(reportRequest).enqueue(new HttpCallback<BaseResponse<EmptyResponse>>() {
                @Override
                public void onSuccess(HttpCall<BaseResponse<EmptyResponse>> call, BaseResponse<EmptyResponse> response) {
                }
            });
        }
        if (dialogActionListener != null) dialogActionListener.confirm();
        dismissAllowingStateLoss();
    }
}
