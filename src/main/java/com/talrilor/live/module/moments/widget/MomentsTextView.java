package com.talrilor.live.module.moments.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text of a moment or comment. setTags waits for the moment tag DTO. */
public class MomentsTextView extends AppCompatTextView {

    public MomentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }
}
