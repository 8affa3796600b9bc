/*
 * Builds the edit-profile binding from an inflated root: mapBindings fills a six-slot array from
 * the ID table, and the private constructor casts the plain views and wraps the two included roots
 * in their own bindings.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_preview, 1);
        sViewsWithIds.put(R.id.btn_save_order, 2);
        sViewsWithIds.put(R.id.layout_avatar, 3);
        sViewsWithIds.put(R.id.layout_info, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    public ActivityEditProfileBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                LayoutPhotoPartBinding.bind((View) bindings[3]),
                LayoutOtherPartBinding.bind((View) bindings[4]),
                (Toolbar) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }
}
