/*
 * Binding for item_random_match_history with no view fields; it adds only a typed inflate on top
 * of ViewDataBinding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemRandomMatchHistoryBinding extends ViewDataBinding {
    protected ItemRandomMatchHistoryBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Returns the binding of a new item_random_match_history view, built with the default
     * DataBindingComponent.
     */
    public static ItemRandomMatchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_random_match_history, root, attachToRoot, getDefaultComponent());
    }
}
