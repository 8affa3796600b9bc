/*
 * Binds item_setting_text by mapping iv_arrow, layout_item, tv_title and tv_value to slots 1 to 4,
 * filling them in one mapBindings pass and casting each into the parent's fields in that order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemSettingTextBindingImpl extends ItemSettingTextBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.layout_item, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_value, 4);
    }

    public ItemSettingTextBindingImpl(DataBindingComponent component, View root) {
        // Size 5 is the highest slot 4 plus one; a view missing from the tree leaves its field
        // null.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemSettingTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
