/*
 * Looks up the limit layout's four id'd views in one walk of the root, passes them cast to the
 * parent constructor and stores this binding on the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutHeartMatchLimitBindingImpl extends LayoutHeartMatchLimitBinding {
    /**
     * Ids map to slots 1 to 4, which is why mapBindings is asked for 5 slots; slot 0 is left
     * unread.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lhml_b, 1);
        sViewsWithIds.put(R.id.lhml_f, 2);
        sViewsWithIds.put(R.id.lhml_g, 3);
        sViewsWithIds.put(R.id.lhml_h, 4);
    }

    public LayoutHeartMatchLimitBindingImpl(DataBindingComponent component, View root) {
        // The array has to be built before super runs, so the lookup is an argument to the private
        // constructor.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private LayoutHeartMatchLimitBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are cast by index; a view of another type throws ClassCastException, and an
        // unfilled slot keeps its null default.
        super(component, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
