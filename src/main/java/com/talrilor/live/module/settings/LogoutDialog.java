package com.talrilor.live.module.settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

public class LogoutDialog extends BaseDialogFragment {

    public TextView confirmButton;
    public ProgressBar progressBar;
    /**
     * Read only by the cancel listener. It starts true and is cleared on confirm, and no shown
     * code sets it back.
     */
    public boolean shouldCancel = true;

    public interface LogoutCallback {
        void logout();
        void cancel();
    }

    public LogoutCallback callback;

    public LogoutDialog(LogoutCallback callback, String filterUserId) {
        super(filterUserId);
        this.callback = callback;
    }

    @Override
    public void initView(View rootView) {
        progressBar = rootView.findViewById(R.id.progress_bar);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, confirm changes no state, so the dialog stays cancellable.
                if (callback != null) {
                    callback.logout();
                    // Logout is invoked before cancel is blocked and the spinner shown, all in
                    // this one click.
                    setShouldCancel(false);
                    toggleProgressBar(true);
                }
            }
        });
        View cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && shouldCancel) {
                    callback.cancel();
                }
            }
        });
        // The spinner is tinted white through SRC_IN, which keeps only its alpha mask.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void setShouldCancel(boolean shouldCancel) {
        this.shouldCancel = shouldCancel;
    }

    /**
     * true shows the spinner and hides confirm, false shows confirm again. Each view is skipped if
     * initView has not set it yet.
     */
    public void toggleProgressBar(boolean shouldHide) {
        if (confirmButton != null) {
            confirmButton.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(shouldHide ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_logout;
    }

    @Override
    public String getClassName() {
        return LogoutDialog.class.getName();
    }
}
