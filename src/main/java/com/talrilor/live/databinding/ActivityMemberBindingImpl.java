/*
 * Binds the views of the inflated layout to typed fields. A static table maps 36 view ids to slots
 * 1 through 36. The public constructor has the data binding library walk the view tree and put
 * each matching view into a 37-slot array. The private constructor then casts every slot and
 * passes it to the superclass constructor in slot order. Slots 26, 28 and 29 are first wrapped as
 * LayoutVipItemWrapperBinding objects. No observable variables are tracked, and construction ends
 * by attaching the binding to its root view.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.talrilor.live.ui.widget.InterceptSwitch;

public class ActivityMemberBindingImpl extends ActivityMemberBinding {
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slot 0 is never assigned
     * here, so the table starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Entry order sets argument order: am_h lands in slot 1 and becomes the first view
        // argument below, am_k in slot 2 becomes the second, and so on through am_o0 in slot 36.
        // Adding a view means a new id here, a larger array length and a new argument in the same
        // position.
        sViewsWithIds.put(com.talrilor.live.R.id.am_h, 1);
        sViewsWithIds.put(com.talrilor.live.R.id.am_k, 2);
        sViewsWithIds.put(com.talrilor.live.R.id.am_p, 3);
        sViewsWithIds.put(com.talrilor.live.R.id.am_q, 4);
        sViewsWithIds.put(com.talrilor.live.R.id.am_r, 5);
        sViewsWithIds.put(com.talrilor.live.R.id.am_t, 6);
        sViewsWithIds.put(com.talrilor.live.R.id.am_y, 7);
        sViewsWithIds.put(com.talrilor.live.R.id.am_z, 8);
        sViewsWithIds.put(com.talrilor.live.R.id.am_b2, 9);
        sViewsWithIds.put(com.talrilor.live.R.id.am_c2, 10);
        sViewsWithIds.put(com.talrilor.live.R.id.am_d2, 11);
        sViewsWithIds.put(com.talrilor.live.R.id.am_e2, 12);
        sViewsWithIds.put(com.talrilor.live.R.id.am_f2, 13);
        sViewsWithIds.put(com.talrilor.live.R.id.am_g2, 14);
        sViewsWithIds.put(com.talrilor.live.R.id.am_h2, 15);
        sViewsWithIds.put(com.talrilor.live.R.id.am_m2, 16);
        sViewsWithIds.put(com.talrilor.live.R.id.am_o2, 17);
        sViewsWithIds.put(com.talrilor.live.R.id.am_p2, 18);
        sViewsWithIds.put(com.talrilor.live.R.id.am_r2, 19);
        sViewsWithIds.put(com.talrilor.live.R.id.am_s2, 20);
        sViewsWithIds.put(com.talrilor.live.R.id.am_t2, 21);
        sViewsWithIds.put(com.talrilor.live.R.id.am_u2, 22);
        sViewsWithIds.put(com.talrilor.live.R.id.am_v2, 23);
        sViewsWithIds.put(com.talrilor.live.R.id.am_x2, 24);
        sViewsWithIds.put(com.talrilor.live.R.id.am_y2, 25);
        sViewsWithIds.put(com.talrilor.live.R.id.am_z2, 26);
        sViewsWithIds.put(com.talrilor.live.R.id.am_e0, 27);
        sViewsWithIds.put(com.talrilor.live.R.id.am_f0, 28);
        sViewsWithIds.put(com.talrilor.live.R.id.am_g0, 29);
        sViewsWithIds.put(com.talrilor.live.R.id.am_h0, 30);
        sViewsWithIds.put(com.talrilor.live.R.id.am_i0, 31);
        sViewsWithIds.put(com.talrilor.live.R.id.am_j0, 32);
        sViewsWithIds.put(com.talrilor.live.R.id.am_k0, 33);
        sViewsWithIds.put(com.talrilor.live.R.id.am_l0, 34);
        sViewsWithIds.put(com.talrilor.live.R.id.am_n0, 35);
        sViewsWithIds.put(com.talrilor.live.R.id.am_o0, 36);
    }

    public ActivityMemberBindingImpl(DataBindingComponent component, View root) {
        // 37 is the array length: the 36 mapped slots plus slot 0. A mapped id that never turns up
        // in the tree leaves its slot null, and that null reaches the field.
        this(component, root, mapBindings(component, root, 37, null, sViewsWithIds));
    }

    private ActivityMemberBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Each cast must match the real view
        // class, or construction fails with a ClassCastException.
        super(component, root, 0,
                (AvatarWithFrame) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (TextView) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[9],
                (TextView) bindings[10],
                (StateView) bindings[11],
                (InterceptSwitch) bindings[12],
                (InterceptSwitch) bindings[13],
                (InterceptSwitch) bindings[14],
                (InterceptSwitch) bindings[15],
                (View) bindings[16],
                (AvatarWithFrame) bindings[17],
                (TextView) bindings[18],
                (View) bindings[19],
                (TextView) bindings[20],
                (View) bindings[21],
                (View) bindings[22],
                (View) bindings[23],
                (View) bindings[24],
                (View) bindings[25],
                LayoutVipItemWrapperBinding.bind((View) bindings[26]),
                (View) bindings[27],
                LayoutVipItemWrapperBinding.bind((View) bindings[28]),
                LayoutVipItemWrapperBinding.bind((View) bindings[29]),
                (View) bindings[30],
                (View) bindings[31],
                (View) bindings[32],
                (TextView) bindings[33],
                (View) bindings[34],
                (View) bindings[35],
                (TextView) bindings[36]);
        // Clears the root's plain tag; setRootTag then stores this binding on the root so it can
        // later be retrieved from that view.
        root.setTag(null);
        setRootTag(root);
    }
}
