/*
 * Looks up four image views of an inflated item_moment_video tree by id and hands them to the base
 * binding. The public constructor gathers them with mapBindings, and the private one casts each
 * slot into a field.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemMomentVideoBindingImpl extends ItemMomentVideoBinding {
    /**
     * Slot table: imgVideo 1, imgVideoDelete 2, imgVideoIcon 3, imgVideoPlay 4, in the base
     * constructor's parameter order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgVideo, 1);
        sViewsWithIds.put(R.id.imgVideoDelete, 2);
        sViewsWithIds.put(R.id.imgVideoIcon, 3);
        sViewsWithIds.put(R.id.imgVideoPlay, 4);
    }

    /**
     * Length 5 is the highest slot, 4, plus one; it is built here because super must run first in
     * the private constructor.
     */
    public ItemMomentVideoBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    /**
     * An absent id leaves its field null; a view that is not an ImageView fails the cast with
     * ClassCastException.
     */
    private ItemMomentVideoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
