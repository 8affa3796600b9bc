package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentMomentsMessagessBindingImpl extends FragmentMomentsMessagessBinding {
    public FragmentMomentsMessagessBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
