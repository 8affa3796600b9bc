/*
 * Builds the shop dialog binding by collecting six child views in a single mapBindings pass over
 * the inflated tree, then passing them, cast to their types, to the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogShopBindingImpl extends DialogShopBinding {
    /**
     * Maps each view id to a slot index from 1 to 6; each index must match the position that the
     * private constructor casts for that field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.layout_first_discount, 3);
        sViewsWithIds.put(R.id.layout_first_discount_bg, 4);
        sViewsWithIds.put(R.id.tv_first_discount_get, 5);
        sViewsWithIds.put(R.id.tv_first_discount_progress, 6);
    }

    public DialogShopBindingImpl(DataBindingComponent component, View root) {
        // Array size 7 holds slots 0 to 6, and slot 0 is not read.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private DialogShopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        // Clearing runs first so that it cannot erase the binding that setRootTag then stores on
        // the root.
        root.setTag(null);
        setRootTag(root);
    }
}
