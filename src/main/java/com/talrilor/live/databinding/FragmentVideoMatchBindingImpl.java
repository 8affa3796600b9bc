/*
 * Maps the four fvm ids to slots 1 to 4 and collects the views with mapBindings into a
 * five-element array. It then passes them to the parent in order, wrapping slot 1 in its own
 * binding first.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout;

public class FragmentVideoMatchBindingImpl extends FragmentVideoMatchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fvm_c, 1);
        sViewsWithIds.put(R.id.fvm_d, 2);
        sViewsWithIds.put(R.id.fvm_e, 3);
        sViewsWithIds.put(R.id.fvm_f, 4);
    }

    public FragmentVideoMatchBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentVideoMatchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                LayoutRandomLimitBinding.bind((View) bindings[1]),
                (FrameLayout) bindings[2],
                (ShimmerFrameLayout) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
