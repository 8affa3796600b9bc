/*
 * Finds the countdown layout's four id'd views in one pass over the root, casts them into the
 * parent's constructor, then attaches itself to the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutHeartMatchCountDownBindingImpl extends LayoutHeartMatchCountDownBinding {
    /**
     * Id-to-slot map shared by all instances; ids take slots 1 to 4, so the array requested from
     * mapBindings has length 5 and slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lhmcd_c, 1);
        sViewsWithIds.put(R.id.lhmcd_f, 2);
        sViewsWithIds.put(R.id.lhmcd_i, 3);
        sViewsWithIds.put(R.id.lhmcd_k, 4);
    }

    public LayoutHeartMatchCountDownBindingImpl(DataBindingComponent component, View root) {
        // Mapping runs inside the this(...) call because Java allows no statements before a
        // constructor's super call.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private LayoutHeartMatchCountDownBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (View) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
