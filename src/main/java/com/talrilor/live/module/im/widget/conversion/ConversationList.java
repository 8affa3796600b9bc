package com.talrilor.live.module.im.widget.conversion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The Message page's list of conversations. */
public class ConversationList extends FrameLayout {

    public ConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
