/*
 * Binds item_push_multi_recommend: ids avatar_view, name_text and price_text map to slots 1 to 3,
 * mapBindings fills those slots in one pass over the tree, and the private constructor casts them
 * into the parent's fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemPushMultiRecommendBindingImpl extends ItemPushMultiRecommendBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
    }

    public ItemPushMultiRecommendBindingImpl(DataBindingComponent component, View root) {
        // Size 4 is the highest slot 3 plus one; an id missing from the tree leaves its field
        // null.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ItemPushMultiRecommendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
