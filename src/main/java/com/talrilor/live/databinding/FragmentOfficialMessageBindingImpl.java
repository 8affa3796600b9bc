/*
 * Builds the bindings array for the official message layout from the ids fom_c to fom_g, then
 * casts slots 1 to 4, in order, into the superclass fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

public class FragmentOfficialMessageBindingImpl extends FragmentOfficialMessageBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fom_c, 1);
        sViewsWithIds.put(R.id.fom_d, 2);
        sViewsWithIds.put(R.id.fom_e, 3);
        sViewsWithIds.put(R.id.fom_g, 4);
    }

    public FragmentOfficialMessageBindingImpl(DataBindingComponent component, View root) {
        // Size 5 covers slots 0 through 4. A view id that is absent from the inflated tree leaves
        // its slot null, and the matching field becomes null.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentOfficialMessageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (RecyclerView) bindings[2],
                (View) bindings[3],
                (View) bindings[4]);
        // Clears the root's plain tag, then setRootTag links this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
