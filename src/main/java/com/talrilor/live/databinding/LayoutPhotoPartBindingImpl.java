/*
 * Locates the rv_avatar view in one pass over the root and casts it to AvatarRecyclerView for the
 * parent. It then registers itself as the root's binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.module.profile.edit.AvatarRecyclerView;

public class LayoutPhotoPartBindingImpl extends LayoutPhotoPartBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_avatar, 1);
    }

    public LayoutPhotoPartBindingImpl(DataBindingComponent component, View root) {
        // An array of size 2 leaves room for index 1; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutPhotoPartBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (AvatarRecyclerView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
