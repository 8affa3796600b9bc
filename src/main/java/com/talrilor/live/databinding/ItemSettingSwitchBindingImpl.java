/*
 * Binds item_setting_switch by mapping switch_button to slot 1 and tv_title to slot 2, gathering
 * both views in one mapBindings pass and casting them into the parent's fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemSettingSwitchBindingImpl extends ItemSettingSwitchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_button, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public ItemSettingSwitchBindingImpl(DataBindingComponent component, View root) {
        // Size 3 covers slots 0 to 2; slot 1 must be a SwitchCompat and slot 2 a TextView, or the
        // casts below throw.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ItemSettingSwitchBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (SwitchCompat) bindings[1],
                (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
