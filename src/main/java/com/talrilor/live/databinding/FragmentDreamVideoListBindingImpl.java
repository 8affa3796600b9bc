/*
 * Finds the one ViewPager2 of fragment_dream_video_list by id with mapBindings and passes it to
 * the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class FragmentDreamVideoListBindingImpl extends FragmentDreamVideoListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The pager id maps to slot 1, the only slot read below.
        sViewsWithIds.put(R.id.dvl_pager, 1);
    }

    public FragmentDreamVideoListBindingImpl(DataBindingComponent component, View root) {
        // Array size 2 covers slots 0 and 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentDreamVideoListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ViewPager2) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
