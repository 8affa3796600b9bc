/*
 * Concrete binding that maps no children and tracks zero observed fields; the constructor clears
 * the root's plain tag before setRootTag stores this binding.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemFragmentShopStyle2BindingImpl extends ItemFragmentShopStyle2Binding {
    public ItemFragmentShopStyle2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
