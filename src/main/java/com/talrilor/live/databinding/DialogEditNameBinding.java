/*
 * Abstract binding for the dialog_edit_name layout, with no declared view fields.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogEditNameBinding extends ViewDataBinding {
    protected DialogEditNameBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates dialog_edit_name using the default component; root may be null if attachToRoot is
     * false.
     */
    public static DialogEditNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_edit_name, root, attachToRoot, getDefaultComponent());
    }
}
