/*
 * Dialog offering to save or discard a draft; both buttons forward to an optional DraftListener.
 * Neither button dismisses the dialog, so the listener's save and discard must close it, and
 * clicks do nothing while no listener is set.
 */
package com.talrilor.live.module.moments.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

public class SaveDraftDialog extends BaseDialogFragment {
    public DraftListener listener;

    public SaveDraftDialog(String className) {
        super(className);
    }

    @Override
    public String getClassName() {
        // Always returns this class's name, whatever string was passed to the constructor.
        return SaveDraftDialog.class.getName();
    }

    @Override
    public int initContentView() {
        return 2131558591;
    }

    @Override
    public void initView(final View view) {

        view.findViewById(R.id.save).setOnClickListener(v -> {
            if (listener != null)
                listener.save();
        });
        view.findViewById(R.id.discard).setOnClickListener(v -> {
            if (listener != null)
                listener.discard();
        });
    }

    public void setSaveDraftListener(DraftListener listener) {
        this.listener = listener;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    public interface DraftListener {
        void save();

        void discard();
    }
}
