/*
 * Finds the cover, name and lock views of the inflated item_dream_lover tree by id and hands them
 * to the base binding. The public constructor first walks the tree with mapBindings, then the
 * private one casts the collected views into the base fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemDreamLoverBindingImpl extends ItemDreamLoverBinding {
    /**
     * Maps view ids to slots in the bindings array: idl_cover to 1, idl_name to 2, idl_lock to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.idl_cover, 1);
        sViewsWithIds.put(R.id.idl_name, 2);
        sViewsWithIds.put(R.id.idl_lock, 3);
    }

    /**
     * The array is built here because super must run first in the private constructor; size 4 is
     * one more than the highest slot, 3.
     */
    public ItemDreamLoverBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    /**
     * An id missing from the tree leaves its slot null and the field null; a view of another type
     * throws ClassCastException at the cast.
     */
    private ItemDreamLoverBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
