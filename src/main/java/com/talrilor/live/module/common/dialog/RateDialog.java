/*
 * Shows dialog_rate with two actions wired in initView. The confirm button closes the dialog and
 * then calls the review listener; the cancel text only closes it.
 */
package com.talrilor.live.module.common.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** Asks the user to rate the app; "Rate now" hands over to the in-app review. */
public class RateDialog extends BaseDialogFragment {

    public interface onReviewListener {
        void onReview();
    }

    /**
     * Optional. When it is null, the confirm button just closes the dialog, the same as cancel.
     */
    private onReviewListener reviewListener;

    public RateDialog(String pageNode) {
        super(pageNode);
    }

    public void setOnReviewListener(onReviewListener listener) {
        this.reviewListener = listener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_rate;
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.confirm_button).setOnClickListener(v -> {
            // Dismissed first, so whatever the listener starts runs after this dialog is already
            // being removed.
            dismissAllowingStateLoss();
            if (reviewListener != null) {
                reviewListener.onReview();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public String getClassName() {
        return RateDialog.class.getName();
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }
}
