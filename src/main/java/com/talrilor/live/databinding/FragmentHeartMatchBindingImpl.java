/*
 * Finds the vp_heart_match view during construction and passes it to the parent's final field.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.talrilor.live.R;

public class FragmentHeartMatchBindingImpl extends FragmentHeartMatchBinding {
    /**
     * Static table read by mapBindings; the slot number here must match the index the private
     * constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp_heart_match, 1);
    }

    public FragmentHeartMatchBindingImpl(DataBindingComponent component, View root) {
        // Array length 2 is the highest slot, 1, plus one.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentHeartMatchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ViewPager2) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
