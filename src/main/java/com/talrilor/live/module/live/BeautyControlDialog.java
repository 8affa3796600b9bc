package com.talrilor.live.module.live;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.talrilor.live.R;
import com.talrilor.live.databinding.DialogBeautyControlBinding;

/** The camera beauty panel over the Live page; it drives the SDK's beauty renderer. */
public class BeautyControlDialog extends BaseBottomDialogFragment<DialogBeautyControlBinding> {

    private Object fuRenderer;

    public BeautyControlDialog(String pageNode) {
        super(pageNode);
    }

    public BeautyControlDialog setFuRenderer(Object fuRenderer) {
        this.fuRenderer = fuRenderer;
        return this;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_beauty_control;
    }

    @Override
    public void bindData() {
    }
}
