/*
 * Shows a confirm/cancel dialog from the dialog_destroy_user layout and forwards taps to a
 * DestroyUserCallback. A confirm tap calls logout, blocks further cancel taps and swaps the
 * confirm button for a spinner. The shared flag shouldCancel links the two listeners, and its
 * public setter plus toggleProgressBar let the host restore the buttons.
 */
package com.talrilor.live.module.settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

public class DestroyUserDialog extends BaseDialogFragment {

    public TextView confirmButton;
    public ProgressBar progressBar;
    /**
     * While true, cancel taps reach the callback; only the confirm listener or setShouldCancel
     * changes it.
     */
    public boolean shouldCancel = true;

    public interface DestroyUserCallback {
        void logout();

        void cancel();
    }

    public DestroyUserDialog.DestroyUserCallback callback;

    public DestroyUserDialog(DestroyUserDialog.DestroyUserCallback callback, String filterUserId) {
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
                // With a null callback the tap does nothing: cancel stays enabled and no spinner
                // appears.
                if (callback != null) {
                    callback.logout();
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
        // SRC_IN paints the spinner's indeterminate drawable in one fixed color while keeping its
        // alpha shape.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#A900FF"), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    public void setShouldCancel(boolean shouldCancel) {
        this.shouldCancel = shouldCancel;
    }

    /**
     * Passing true hides the confirm button and shows the spinner; false reverses both. The null
     * checks allow calls before initView has bound the views.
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
        return R.layout.dialog_destroy_user;
    }

    @Override
    public String getClassName() {
        return DestroyUserDialog.class.getName();
    }
}
