package com.talrilor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The older moment image grid of item_moment_2; nothing calls into it. */
public class MomentsImageLayoutBck extends FrameLayout {
    public MomentsImageLayoutBck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
