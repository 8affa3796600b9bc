package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentDreamLoverChildBinding extends ViewDataBinding {
    protected FragmentDreamLoverChildBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static FragmentDreamLoverChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_dream_lover_child, root, attachToRoot, getDefaultComponent());
    }
}
