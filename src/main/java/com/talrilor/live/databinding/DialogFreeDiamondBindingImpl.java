/*
 * Concrete binding that resolves all twenty id-tagged views of the layout in a single pass over
 * the tree. It casts each one to the type of its parent field and passes them on positionally.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogFreeDiamondBindingImpl extends DialogFreeDiamondBinding {
    /**
     * Keys are the dfd_ ids and values are slots 1 to 20, following the parent's field order from
     * b to x; for example, dfd_k maps to 10, the first TextView parameter after nine Views and
     * ProgressBars.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dfd_b, 1);
        sViewsWithIds.put(R.id.dfd_c, 2);
        sViewsWithIds.put(R.id.dfd_d, 3);
        sViewsWithIds.put(R.id.dfd_e, 4);
        sViewsWithIds.put(R.id.dfd_f, 5);
        sViewsWithIds.put(R.id.dfd_g, 6);
        sViewsWithIds.put(R.id.dfd_h, 7);
        sViewsWithIds.put(R.id.dfd_i, 8);
        sViewsWithIds.put(R.id.dfd_j, 9);
        sViewsWithIds.put(R.id.dfd_k, 10);
        sViewsWithIds.put(R.id.dfd_l, 11);
        sViewsWithIds.put(R.id.dfd_m, 12);
        sViewsWithIds.put(R.id.dfd_n, 13);
        sViewsWithIds.put(R.id.dfd_p, 14);
        sViewsWithIds.put(R.id.dfd_q, 15);
        sViewsWithIds.put(R.id.dfd_r, 16);
        sViewsWithIds.put(R.id.dfd_u, 17);
        sViewsWithIds.put(R.id.dfd_v, 18);
        sViewsWithIds.put(R.id.dfd_w, 19);
        sViewsWithIds.put(R.id.dfd_x, 20);
    }

    public DialogFreeDiamondBindingImpl(DataBindingComponent component, View root) {
        // The 21 slots are the twenty mapped views plus slot 0, which is left unread here.
        this(component, root, mapBindings(component, root, 21, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its parameter type; if the view under an id has a different class, the
     * cast throws ClassCastException while the binding is built, and an id that is not found
     * leaves a null field.
     */
    private DialogFreeDiamondBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (ProgressBar) bindings[3],
                (ProgressBar) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (View) bindings[12],
                (View) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (View) bindings[16],
                (ProgressBar) bindings[17],
                (ProgressBar) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[20]);
        // Clears the root's plain tag and then stores this binding on the root, so the binding can
        // be retrieved from that view.
        root.setTag(null);
        setRootTag(root);
    }
}
