/*
 * Finds the three image views of an inflated item_moment_photo tree by id and passes them to the
 * base binding, with mapBindings in the public constructor and the casts in the private one.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemMomentPhotoBindingImpl extends ItemMomentPhotoBinding {
    /**
     * Slot table: imgDelete 1, imgHead 2, imgPhoto 3, matching the base constructor's parameter
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgDelete, 1);
        sViewsWithIds.put(R.id.imgHead, 2);
        sViewsWithIds.put(R.id.imgPhoto, 3);
    }

    public ItemMomentPhotoBindingImpl(DataBindingComponent component, View root) {
        // Length 4 is slot 3 plus one; the array is created before the private constructor calls
        // super.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    /**
     * A missing id yields a null slot and a null field; a view that is not an ImageView throws
     * ClassCastException.
     */
    private ItemMomentPhotoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
