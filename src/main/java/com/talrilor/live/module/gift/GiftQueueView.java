package com.talrilor.live.module.gift;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGiftEntity;

import unnamed.DimenUtils;

/**
 * Gift banners over a screen: each gift message shows "sender: gift" for a few seconds, newest
 * at the bottom, at most three at once.
 */
public class GiftQueueView extends LinearLayout {

    static final long SHOW_MS = 3000;
    private static final int MAX_SHOWN = 3;

    public GiftQueueView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Adds a queue to the container; top puts it at the top, else at the bottom. */
    public static GiftQueueView createAndAddTo(ViewGroup container, boolean top) {
        GiftQueueView view = new GiftQueueView(container.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.START);
        params.setMargins(DimenUtils.dp2px(12), DimenUtils.dp2px(12), DimenUtils.dp2px(12), DimenUtils.dp2px(12));
        container.addView(view, params);
        return view;
    }

    public void addData(IMMessage message) {
        if (!(message.extensionData instanceof MsgGiftEntity)) {
            return;
        }
        if (getChildCount() >= MAX_SHOWN) {
            removeViewAt(0);
        }
        TextView banner = new TextView(getContext());
        banner.setBackgroundColor(0xCC000000);
        banner.setTextColor(0xFFFFE242);
        int pad = DimenUtils.dp2px(8);
        banner.setPadding(pad, pad / 2, pad, pad / 2);
        banner.setText(message.fromNick + ": 🎁 " + ((MsgGiftEntity) message.extensionData).name);
        addView(banner);
        postDelayed(() -> removeView(banner), SHOW_MS);
    }
}
