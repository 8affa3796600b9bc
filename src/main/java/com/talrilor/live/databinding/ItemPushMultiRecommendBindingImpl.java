package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemPushMultiRecommendBindingImpl extends ItemPushMultiRecommendBinding {
    public ItemPushMultiRecommendBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
