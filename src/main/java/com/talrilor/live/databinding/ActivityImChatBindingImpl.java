/*
 * Builds the IM chat binding from an inflated root. The static table maps 23 view IDs to slots 1
 * to 23, mapBindings walks the tree once to fill a 24-slot array, and the private constructor
 * casts each slot to the type its parent field expects before tagging the root so the binding can
 * be found from it later.
 */
package com.talrilor.live.databinding;

import com.talrilor.live.module.im.widget.input.InputView;
import com.talrilor.live.module.im.widget.message.MessageList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class ActivityImChatBindingImpl extends ActivityImChatBinding {
    /**
     * Keyed by view ID, valued by slot index; the slot order must match the parent constructor's
     * parameter order, since slot 1 feeds the first view parameter and slot 23 the last.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.aic_b, 1);
        sViewsWithIds.put(R.id.aic_c, 2);
        sViewsWithIds.put(R.id.aic_d, 3);
        sViewsWithIds.put(R.id.aic_f, 4);
        sViewsWithIds.put(R.id.aic_g, 5);
        sViewsWithIds.put(R.id.aic_i, 6);
        sViewsWithIds.put(R.id.aic_j, 7);
        sViewsWithIds.put(R.id.aic_l, 8);
        sViewsWithIds.put(R.id.aic_m, 9);
        sViewsWithIds.put(R.id.aic_n, 10);
        sViewsWithIds.put(R.id.aic_o, 11);
        sViewsWithIds.put(R.id.aic_p, 12);
        sViewsWithIds.put(R.id.aic_q, 13);
        sViewsWithIds.put(R.id.aic_r, 14);
        sViewsWithIds.put(R.id.aic_s, 15);
        sViewsWithIds.put(R.id.aic_u, 16);
        sViewsWithIds.put(R.id.aic_v, 17);
        sViewsWithIds.put(R.id.aic_w, 18);
        sViewsWithIds.put(R.id.aic_x, 19);
        sViewsWithIds.put(R.id.aic_a2, 20);
        sViewsWithIds.put(R.id.aic_b2, 21);
        sViewsWithIds.put(R.id.aic_c2, 22);
        sViewsWithIds.put(R.id.aic_d2, 23);
    }

    public ActivityImChatBindingImpl(DataBindingComponent component, View root) {
        // Length 24 covers slots 0 to 23; slot 0 is never read.
        this(component, root, mapBindings(component, root, 24, null, sViewsWithIds));
    }

    private ActivityImChatBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A view whose class differs from its cast throws ClassCastException here, while an ID
        // absent from the tree yields a null field rather than an error.
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (Banner) bindings[3],
                (CircleIndicator) bindings[4],
                (View) bindings[5],
                (FrameLayout) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (InputView) bindings[10],
                (View) bindings[11],
                (AvatarWithFrame) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (MessageList) bindings[15],
                (View) bindings[16],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[19],
                (View) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23]);
        // The root's plain tag is cleared first, since setRootTag may store the binding in that
        // same tag and a later clear would erase it.
        root.setTag(null);
        setRootTag(root);
    }
}
