/*
 * Binds item_push_add_friend by mapping avatar_view to slot 1 and name_text to slot 2, collecting
 * both in one mapBindings pass and casting them into the parent's fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemPushAddFriendBindingImpl extends ItemPushAddFriendBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
    }

    public ItemPushAddFriendBindingImpl(DataBindingComponent component, View root) {
        // Size 3 covers slots 0 to 2; slot 1 must hold an ImageView and slot 2 a TextView for the
        // casts below to succeed.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemPushAddFriendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
