// Minimal stand-in for the excluded first-commit file src/main/java/com/talrilor/live/module/match/heart/HeartWarningDialog.java
// (the heart match session issue), so the random match compiles; delete when its area brings the real one in.
package com.talrilor.live.module.match.heart;

import android.app.AlertDialog;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;

/** The one-time warning before the first random match. */
public class HeartWarningDialog extends BaseDialogFragment {

    public HeartWarningDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.btn_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_heart_warning;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "HeartWarningDialog";
    }
}
