/*
 * Concrete style-2 binding that tracks zero observable fields and maps no children; construction
 * clears the root's plain tag and stores this binding on it.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDiamondShopStyle2BindingImpl extends ItemDiamondShopStyle2Binding {
    public ItemDiamondShopStyle2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
