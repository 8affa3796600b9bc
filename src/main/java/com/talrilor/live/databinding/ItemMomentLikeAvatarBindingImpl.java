/*
 * Finds the avatar view of an inflated item_moment_like_avatar tree by id and gives it to the base
 * binding, with mapBindings in the public constructor and the cast in the private one.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;

public class ItemMomentLikeAvatarBindingImpl extends ItemMomentLikeAvatarBinding {
    /**
     * Slot table for mapBindings with a single entry: avatar_view goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 1);
    }

    /**
     * Length 2 is slot 1 plus one; the array is built here because super must come first in the
     * private constructor.
     */
    public ItemMomentLikeAvatarBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    /**
     * A missing avatar_view leaves a null field; a view that is not an AvatarWithFrame throws
     * ClassCastException.
     */
    private ItemMomentLikeAvatarBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (AvatarWithFrame) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
