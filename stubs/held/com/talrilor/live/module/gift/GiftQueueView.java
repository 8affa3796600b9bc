// Minimal stand-in for a class of the chat issue's gift panel (H10); delete when its area brings the real
// one in. Only the members the video-call page calls: the gifts shown one after another.
package com.talrilor.live.module.gift;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;

public class GiftQueueView extends LinearLayout {
    public GiftQueueView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public static GiftQueueView createAndAddTo(ViewGroup parent, boolean live) {
        GiftQueueView view = new GiftQueueView(parent.getContext());
        parent.addView(view);
        return view;
    }

    /** Shows a gift message as one line ("name x diamonds"). */
    public void addData(IMMessage message) {
        TextView line = new TextView(getContext());
        if (message.extensionData instanceof MsgGiftEntity) {
            MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
            line.setText(gift.name + " " + gift.diamond);
        }
        addView(line);
    }
}
