/*
 * Maps the card layout's twenty-three ids to array slots 1 to 23 and lets mapBindings collect the
 * matching views from the inflated tree. Each slot is then cast to its declared widget type before
 * the views are handed to the parent constructor. The ids and the cast order must line up one to
 * one with the parent's fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talrilor.live.R;

public class AdapterItemCardBindingImpl extends AdapterItemCardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order follows the parent's field order, so aicx_b fills b at slot 1 and aicx_f2
        // fills F at slot 23.
        sViewsWithIds.put(R.id.aicx_b, 1);
        sViewsWithIds.put(R.id.aicx_c, 2);
        sViewsWithIds.put(R.id.aicx_e, 3);
        sViewsWithIds.put(R.id.aicx_f, 4);
        sViewsWithIds.put(R.id.aicx_g, 5);
        sViewsWithIds.put(R.id.aicx_h, 6);
        sViewsWithIds.put(R.id.aicx_i, 7);
        sViewsWithIds.put(R.id.aicx_j, 8);
        sViewsWithIds.put(R.id.aicx_k, 9);
        sViewsWithIds.put(R.id.aicx_l, 10);
        sViewsWithIds.put(R.id.aicx_m, 11);
        sViewsWithIds.put(R.id.aicx_n, 12);
        sViewsWithIds.put(R.id.aicx_o, 13);
        sViewsWithIds.put(R.id.aicx_p, 14);
        sViewsWithIds.put(R.id.aicx_w, 15);
        sViewsWithIds.put(R.id.aicx_x, 16);
        sViewsWithIds.put(R.id.aicx_y, 17);
        sViewsWithIds.put(R.id.aicx_z, 18);
        // From slot 19 the ids switch to aicx_a2 onward, but they still feed A, B, C, E and F in
        // turn: aicx_a2 at slot 19 becomes A, and aicx_e2 at slot 22 becomes E.
        sViewsWithIds.put(R.id.aicx_a2, 19);
        sViewsWithIds.put(R.id.aicx_b2, 20);
        sViewsWithIds.put(R.id.aicx_c2, 21);
        sViewsWithIds.put(R.id.aicx_e2, 22);
        sViewsWithIds.put(R.id.aicx_f2, 23);
    }

    public AdapterItemCardBindingImpl(DataBindingComponent component, View root) {
        // The array length of 24 is the highest slot, 23, plus one for the unread slot 0.
        this(component, root, mapBindings(component, root, 24, null, sViewsWithIds));
    }

    private AdapterItemCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (View) bindings[12],
                (View) bindings[13],
                (SmartTabLayout) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (View) bindings[22],
                (ViewPager) bindings[23]);
        // The plain tag is cleared only after mapBindings has walked the tree. setRootTag then
        // stores this binding on the root so it can later be fetched from the view.
        root.setTag(null);
        setRootTag(root);
    }
}
