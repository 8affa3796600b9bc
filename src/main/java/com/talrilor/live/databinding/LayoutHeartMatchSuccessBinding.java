/*
 * Abstract binding for a layout with no exposed views, reachable two ways: inflating a new view
 * tree or binding a view already inflated from the same layout.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHeartMatchSuccessBinding extends ViewDataBinding {
    protected LayoutHeartMatchSuccessBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Builds a fresh view tree with the default component; root supplies layout params and becomes
     * the parent only if attachToRoot is true.
     */
    public static LayoutHeartMatchSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_heart_match_success, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Gets the binding for a view already inflated from this layout; the helper returns the base
     * type, hence the cast.
     */
    public static LayoutHeartMatchSuccessBinding bind(View view) {
        return (LayoutHeartMatchSuccessBinding) bind(getDefaultComponent(), view, R.layout.layout_heart_match_success);
    }
}
