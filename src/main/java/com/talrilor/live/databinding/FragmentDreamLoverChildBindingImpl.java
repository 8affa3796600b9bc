/*
 * Collects the refresh layout and the list of fragment_dream_lover_child by id in one pass, then
 * passes them to the parent in slot order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class FragmentDreamLoverChildBindingImpl extends FragmentDreamLoverChildBinding {
    /**
     * dlc_refresh goes to slot 1 and dlc_list to slot 2, matching the SwipeRefreshLayout and
     * RecyclerView casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dlc_refresh, 1);
        sViewsWithIds.put(R.id.dlc_list, 2);
    }

    public FragmentDreamLoverChildBindingImpl(DataBindingComponent component, View root) {
        // Array size 3 is the highest slot, 2, plus one.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentDreamLoverChildBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (SwipeRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
