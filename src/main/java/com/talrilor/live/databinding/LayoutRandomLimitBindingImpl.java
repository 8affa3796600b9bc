/*
 * Resolves the lrl_d and lrl_e ids in one mapBindings pass, passes them as slots 1 and 2 to the
 * parent in that order, and marks the root as bound.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutRandomLimitBindingImpl extends LayoutRandomLimitBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lrl_d, 1);
        sViewsWithIds.put(R.id.lrl_e, 2);
    }

    public LayoutRandomLimitBindingImpl(DataBindingComponent component, View root) {
        // Three slots fit index 2; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private LayoutRandomLimitBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is cast to TextView, and slot 2 only to View.
        super(component, root, 0,
                (TextView) bindings[1],
                (View) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
