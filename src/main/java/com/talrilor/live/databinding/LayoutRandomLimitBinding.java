/*
 * Exposes two views of the random limit layout as final fields: d as a TextView and e as a plain
 * View. The binding is created either by inflating the layout or by wrapping an already inflated
 * view, both with the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutRandomLimitBinding extends ViewDataBinding {
    public final TextView d;
    public final View e;

    /**
     * d and e arrive from the Impl's slots 1 and 2, in that order.
     */
    protected LayoutRandomLimitBinding(Object component, View root, int localFieldCount, TextView d, View e) {
        super(component, root, localFieldCount);
        this.d = d;
        this.e = e;
    }

    public static LayoutRandomLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_random_limit, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Expects a view inflated from R.layout.layout_random_limit; the result is cast to this type.
     */
    public static LayoutRandomLimitBinding bind(View view) {
        return (LayoutRandomLimitBinding) bind(getDefaultComponent(), view, R.layout.layout_random_limit);
    }
}
