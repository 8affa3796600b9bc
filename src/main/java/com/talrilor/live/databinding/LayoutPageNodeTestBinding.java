/*
 * Binding base for the page node test layout, with no view fields. Callers reach the content only
 * through the root, and inflate creates the binding with the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutPageNodeTestBinding extends ViewDataBinding {
    protected LayoutPageNodeTestBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * With attachToRoot false, a given root only supplies layout params.
     */
    public static LayoutPageNodeTestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_page_node_test, root, attachToRoot, getDefaultComponent());
    }
}
