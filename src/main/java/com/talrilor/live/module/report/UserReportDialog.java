/*
 * Bottom sheet that reports a user. create stores the IMUser and the source code in the arguments.
 * bindData maps the four reason rows to reasons 1 to 4 in array order and sends every row through
 * report, so a subclass can override report to change what a row sends. report reads the arguments
 * back and posts uid, reason and from. It dismisses the dialog as soon as the request is queued,
 * without waiting for the reply.
 */
package com.talrilor.live.module.report;

import android.os.Bundle;
import android.view.View;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.app.VideoChatApp;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.databinding.DialogUserReportBinding;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCall;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * Reports a user for a chosen reason. The listener's confirm() follows a sent report, cancel() the
 * cancel row.
 */
public class UserReportDialog extends BaseBottomDialogFragment<DialogUserReportBinding> {

    public UserReportDialog(String pageNode) {
        super(pageNode);
    }

    /** @param from where the report starts (e.g. 2 a heart match, 4 a host's video) */
    public static UserReportDialog create(IMUser user, int from, String pageNode) {
        UserReportDialog dialog = new UserReportDialog(pageNode);
        Bundle bundle = new Bundle();
        // report reads both values back with requireArguments; the user must not be null, since
        // report calls getUid on it.
        bundle.putSerializable("user", user);
        bundle.putInt("from", from);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_report;
    }

    @Override
    public void bindData() {
        View root = mBinding.getRoot();
        int[] reasons = {R.id.report_porn, R.id.report_violence, R.id.report_fraud, R.id.report_other};
        for (int i = 0; i < reasons.length; i++) {
            // reason is a fresh local on each pass of the loop, so each lambda keeps its own
            // value: report_porn sends 1, report_violence 2, report_fraud 3 and report_other 4.
            int reason = i + 1;
            root.findViewById(reasons[i]).setOnClickListener(v -> report(reason));
        }
        root.findViewById(R.id.report_cancel).setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.cancel();
            }
            dismissAllowingStateLoss();
        });
    }

    /** Sends the report of the chosen reason (1 to 4) and closes. */
    protected void report(int reason) {
        IMUser user = (IMUser) requireArguments().getSerializable("user");
        Map<String, Object> body = new HashMap<>();
        body.put("uid", user.getUid());
        body.put("reason", reason);
        body.put("from", requireArguments().getInt("from"));
        // Read into a local before dismissal, so the callback calls the listener that was set at
        // the time the report was sent.
        DialogActionListener listener = dialogActionListener;
        DataRepository.getInstance().reportUser(body).enqueue(new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                // A refused report shows no toast and does not call confirm.
                if (response.isSuccess()) {
                    // Uses the application context because the dialog may already be dismissed
                    // when the reply arrives.
                    ToastUtils.showShort(VideoChatApp.get(), R.string.report_done);
                    if (listener != null) {
                        listener.confirm();
                    }
                }
            }
        });
        dismissAllowingStateLoss();
    }
}
