package com.talrilor.live.module.card;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** The card video's controller: no controls of its own, it passes the player's states to the page's cover. */
public class CardVideoController extends BaseVideoController {

    public CardVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
