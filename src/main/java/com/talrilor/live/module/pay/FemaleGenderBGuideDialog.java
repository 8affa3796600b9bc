package com.talrilor.live.module.pay;

import com.talrilor.live.R;

/** The gender guide of A/B group B (see GenderGuideMatchDialog), in the full-screen layout. */
public class FemaleGenderBGuideDialog extends GenderGuideMatchDialog {

    public FemaleGenderBGuideDialog(String pageNode) {
        super(pageNode);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_gender_guide;
    }

    @Override
    public String getClassName() {
        return "FemaleGenderBGuideDialog";
    }
}
