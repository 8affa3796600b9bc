/*
 * Resolves the ten lviw ids in one mapBindings walk over the root. It casts each slot to the
 * parent's field type, passes them in order, then registers itself as the root's binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutVipItemWrapperBindingImpl extends LayoutVipItemWrapperBinding {
    /**
     * Slots 1 to 10 follow the letter order b to k, which matches the parent's field order.
     * Changing one entry needs the same change in the cast list below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lviw_b, 1);
        sViewsWithIds.put(R.id.lviw_c, 2);
        sViewsWithIds.put(R.id.lviw_d, 3);
        sViewsWithIds.put(R.id.lviw_e, 4);
        sViewsWithIds.put(R.id.lviw_f, 5);
        sViewsWithIds.put(R.id.lviw_g, 6);
        sViewsWithIds.put(R.id.lviw_h, 7);
        sViewsWithIds.put(R.id.lviw_i, 8);
        sViewsWithIds.put(R.id.lviw_j, 9);
        sViewsWithIds.put(R.id.lviw_k, 10);
    }

    public LayoutVipItemWrapperBindingImpl(DataBindingComponent component, View root) {
        // Eleven slots cover index 10; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private LayoutVipItemWrapperBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (View) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        // Clears the plain tag before setRootTag stores the binding.
        root.setTag(null);
        setRootTag(root);
    }
}
