package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentProfileInfoBinding extends ViewDataBinding {
    protected FragmentProfileInfoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public static FragmentProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile_info, root, attachToRoot, getDefaultComponent());
    }
}
