package com.talrilor.live.module.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The sub-comments under a comment. Its members wait for the comment DTOs. */
public class CommentsLayout extends LinearLayout {
    public CommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
