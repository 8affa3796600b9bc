/*
 * Finds the one id-mapped view of item_profile_image in a single mapBindings pass and hands it to
 * the parent as an ImageView.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemProfileImageBindingImpl extends ItemProfileImageBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
    }

    public ItemProfileImageBindingImpl(DataBindingComponent component, View root) {
        // Size 2 covers the unused slot 0 and slot 1 for image_view; if no view has that id,
        // imageView stays null.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ItemProfileImageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
