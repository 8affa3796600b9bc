/*
 * Binds the second shop layout with no id lookups. It clears the root's tag and links this binding
 * to the root view.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentShopStyle2BindingImpl extends FragmentShopStyle2Binding {
    public FragmentShopStyle2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
