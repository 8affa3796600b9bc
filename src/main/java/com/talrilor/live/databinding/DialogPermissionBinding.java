/*
 * Abstract binding for dialog_permission exposing no child view fields; inflate turns that layout
 * into a typed binding with the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogPermissionBinding extends ViewDataBinding {
    protected DialogPermissionBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * The layout id decides which concrete binding is built, so it must stay the one this type
     * belongs to.
     */
    public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, getDefaultComponent());
    }
}
