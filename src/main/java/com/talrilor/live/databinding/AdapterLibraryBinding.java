/*
 * Binds the library item layout without exposing any child views. Callers obtain the binding only
 * through the static inflate factory.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class AdapterLibraryBinding extends ViewDataBinding {
    protected AdapterLibraryBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates R.layout.adapter_library, attaching it to root only when attachToRoot is true.
     */
    public static AdapterLibraryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.adapter_library, root, attachToRoot, getDefaultComponent());
    }
}
