/*
 * Looks up the back view and recycler view by id in the inflated tree and hands them to the parent
 * binding's final fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

public class FragmentFriendsBindingImpl extends FragmentFriendsBinding {
    /**
     * Shared by all instances; maps view ids to slots in the bindings array, which the private
     * constructor then reads by the same indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public FragmentFriendsBindingImpl(DataBindingComponent component, View root) {
        // Size 3 covers indexes 0 to 2, one more than the highest slot used.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentFriendsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (RecyclerView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
