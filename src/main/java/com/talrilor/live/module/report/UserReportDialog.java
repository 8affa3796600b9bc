package com.talrilor.live.module.report;

import android.os.Bundle;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.http.base.BaseResponse;
import com.talrilor.live.R;
import com.talrilor.live.data.DataRepository;
import com.talrilor.live.databinding.DialogUserReportBinding;

import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * Reports a user (from: the scene asking). Confirming sends the report and tells the listener,
 * which usually drops the user from its list; cancel only closes.
 */
public class UserReportDialog extends BaseBottomDialogFragment<DialogUserReportBinding> {

    public UserReportDialog(String pageNode) {
        super(pageNode);
    }

    public static UserReportDialog create(IMUser user, int from, String pageNode) {
        UserReportDialog dialog = new UserReportDialog(pageNode);
        Bundle args = new Bundle();
        args.putLong("uid", user.getUid());
        args.putInt("from", from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_user_report;
    }

    @Override
    public void bindData() {
        mBinding.getRoot().findViewById(R.id.report_confirm).setOnClickListener(v -> {
            DataRepository.getInstance().reportUser(requireArguments().getLong("uid"), requireArguments().getInt("from"))
                    .enqueue(new HttpCallback<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(HttpCall<BaseResponse<Object>> call, BaseResponse<Object> response) {
                        }
                    });
            if (dialogActionListener != null) {
                dialogActionListener.confirm();
            }
            dismissAllowingStateLoss();
        });
        mBinding.getRoot().findViewById(R.id.report_cancel).setOnClickListener(v -> {
            if (dialogActionListener != null) {
                dialogActionListener.cancel();
            }
            dismissAllowingStateLoss();
        });
    }
}
