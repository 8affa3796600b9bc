/*
 * A text overlay, white on translucent black, that shows a user's uid, room id and living type on
 * three lines; tapping it removes it from its parent.
 */
package com.talrilor.live.module.im.widget.message;

import android.content.Context;
import android.widget.TextView;

import com.talrilor.live.data.im.IMLiveUserWrapper;

public class LiveDebugView extends TextView {
    public LiveDebugView(Context context) {
        super(context);
        setBackgroundColor(0xCC000000);
        setTextColor(0xFFFFFFFF);
        setOnClickListener(v -> ((android.view.ViewGroup) getParent()).removeView(this));
    }

    public void setInfo(IMLiveUserWrapper wrapper, Object livingType) {
        setText("uid " + wrapper.getImUser().getUid() + "\nroom " + wrapper.getRoomId() + "\ntype " + livingType);
    }
}
