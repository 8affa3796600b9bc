/*
 * Resolves the three child views of fragment_dream_lover by id in a single mapBindings pass, then
 * passes them, cast, to the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import com.common.architecture.ui.widget.BlockEventViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talrilor.live.R;

public class FragmentDreamLoverBindingImpl extends FragmentDreamLoverBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // fdl_b, fdl_c and fdl_d go to slots 1, 2 and 3, matching the casts below.
        sViewsWithIds.put(R.id.fdl_b, 1);
        sViewsWithIds.put(R.id.fdl_c, 2);
        sViewsWithIds.put(R.id.fdl_d, 3);
    }

    public FragmentDreamLoverBindingImpl(DataBindingComponent component, View root) {
        // Array size 4 spans slots 0 to 3, and slot 0 is not read.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentDreamLoverBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (SmartTabLayout) bindings[1],
                (View) bindings[2],
                (BlockEventViewPager) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
