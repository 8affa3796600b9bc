package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBlackUserBindingImpl extends ItemBlackUserBinding {
    public ItemBlackUserBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
