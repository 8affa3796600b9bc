/*
 * Supplies only the spinner layout and its class name to BaseDialogFragment. It wires no views or
 * buttons of its own, so closing it is left to whoever shows it.
 */
package com.talrilor.live.module.common.dialog;

import android.app.AlertDialog;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** A spinner over the page while a request is under way. */
public class ProgressDialog extends BaseDialogFragment {

    public ProgressDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_progress;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return ProgressDialog.class.getName();
    }
}
