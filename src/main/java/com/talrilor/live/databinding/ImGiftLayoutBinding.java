/*
 * Binding for im_gift_layout with no view fields and no variables, so its views are reached only
 * through getRoot(); inflate creates it with the default DataBindingComponent.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ImGiftLayoutBinding extends ViewDataBinding {
    protected ImGiftLayoutBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * With attachToRoot true the inflated view is added to root.
     */
    public static ImGiftLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.im_gift_layout, root, attachToRoot, getDefaultComponent());
    }
}
