package com.talrilor.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The image grid of a moment. setImageUrls and OnImageClickListener wait for the moment DTOs. */
public class MomentsImageLayout extends FrameLayout {
    public MomentsImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
