/*
 * Binds an inflated item_official_message tree to its parent's fields. A static table maps each
 * view id to a slot; the public constructor has mapBindings walk the tree once to fill an array by
 * that table, and the private constructor casts each slot and passes them up in slot order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemOfficialMessageBindingImpl extends ItemOfficialMessageBinding {
    /**
     * Slots run 1 to 22 and slot 0 is left unmapped, so the largest slot 22 gives the array size
     * of 23 used below; slot order must match the parent constructor's parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iom_b, 1);
        sViewsWithIds.put(R.id.iom_c, 2);
        sViewsWithIds.put(R.id.iom_d, 3);
        sViewsWithIds.put(R.id.iom_e, 4);
        sViewsWithIds.put(R.id.iom_f, 5);
        sViewsWithIds.put(R.id.iom_g, 6);
        sViewsWithIds.put(R.id.iom_h, 7);
        sViewsWithIds.put(R.id.iom_i, 8);
        sViewsWithIds.put(R.id.iom_j, 9);
        sViewsWithIds.put(R.id.iom_k, 10);
        sViewsWithIds.put(R.id.iom_l, 11);
        sViewsWithIds.put(R.id.iom_m, 12);
        sViewsWithIds.put(R.id.iom_n, 13);
        sViewsWithIds.put(R.id.iom_o, 14);
        sViewsWithIds.put(R.id.iom_p, 15);
        sViewsWithIds.put(R.id.iom_q, 16);
        sViewsWithIds.put(R.id.iom_s, 17);
        sViewsWithIds.put(R.id.iom_t, 18);
        sViewsWithIds.put(R.id.iom_u, 19);
        sViewsWithIds.put(R.id.iom_v, 20);
        sViewsWithIds.put(R.id.iom_w, 21);
        sViewsWithIds.put(R.id.iom_x, 22);
    }

    public ItemOfficialMessageBindingImpl(DataBindingComponent component, View root) {
        // The null includes argument means no included layouts; an id the tree lacks leaves its
        // slot, and so its field, null.
        this(component, root, mapBindings(component, root, 23, null, sViewsWithIds));
    }

    private ItemOfficialMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the widget class in the layout, or a ClassCastException is thrown;
        // 0 local fields means no variables are observed.
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ImageView) bindings[9],
                (View) bindings[10],
                (View) bindings[11],
                (ProgressBar) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (View) bindings[16],
                (View) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (ImageView) bindings[20],
                (View) bindings[21],
                (View) bindings[22]);
        // Clears the tag data binding places on the layout's root, then setRootTag attaches this
        // binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
