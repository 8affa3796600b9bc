/*
 * One-button text dialog: shows the content given through setContent with an OK (live_ok) button,
 * which does nothing further.
 */
package com.talrilor.live.module.match.report;

import com.talrilor.live.R;
import com.talrilor.live.module.common.dialog.TextChoiceDialog;

/** The IM server warns the user of a violation during the call. */
public class UserWarningDialog extends TextChoiceDialog {
    private String content;

    public UserWarningDialog(String pageNode) {
        super(pageNode);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected CharSequence text() {
        return content;
    }

    @Override
    protected int confirmText() {
        return R.string.live_ok;
    }

    /**
     * Confirm has no extra action.
     */
    @Override
    protected void onConfirm() {
    }

    @Override
    protected boolean hasCancel() {
        // No cancel button, so OK is the only choice.
        return false;
    }
}
