/*
 * Abstract binding for a layout that exposes no views, so callers inflate it and work only with
 * its root.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutEmptyLoadingBinding extends ViewDataBinding {
    protected LayoutEmptyLoadingBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Uses the default component; root supplies layout params, and the view is added to it only
     * when attachToRoot is true.
     */
    public static LayoutEmptyLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_empty_loading, root, attachToRoot, getDefaultComponent());
    }
}
