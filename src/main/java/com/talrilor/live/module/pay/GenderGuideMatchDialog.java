package com.talrilor.live.module.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.common.architecture.base.BaseDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import unnamed.EventBusManager;

/**
 * The random match's gender guide: it suggests matching girls only; confirming sets the Live
 * page's gender filter to girls, and either button closes it.
 */
public class GenderGuideMatchDialog extends BaseDialogFragment {

    /** The filter position "girls" of the home store bar. */
    private static final int GIRLS = 1;

    public GenderGuideMatchDialog(String pageNode) {
        super(pageNode);
    }

    /** Called as the dialog shows (the match pauses meanwhile). */
    public void setOnDialogShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
    }

    @Override
    public void initView(View root) {
        root.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            LocalDataSourceImpl.getInstance().setSelectPosition(GIRLS);
            EventBusManager.getDefault().sendNoMsg("token_check_gender_select_changed");
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.btn_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gender_guide_match;
    }

    @Override
    public AlertDialog.Builder getDialogBuilder() {
        return null;
    }

    @Override
    public String getClassName() {
        return "GenderGuideMatchDialog";
    }
}
