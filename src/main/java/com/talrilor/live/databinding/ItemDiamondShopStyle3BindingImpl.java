/*
 * Concrete style-3 binding holding no views or observed fields; its constructor clears the root's
 * plain tag, then attaches this binding to the root.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDiamondShopStyle3BindingImpl extends ItemDiamondShopStyle3Binding {
    public ItemDiamondShopStyle3BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
