/*
 * Abstract binding for layout item_dream_lover_b with no exposed child views; callers create it
 * through the static inflate method.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemDreamLoverBBinding extends ViewDataBinding {
    protected ItemDreamLoverBBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates through the default DataBindingComponent; attachToRoot true adds the view to root,
     * false borrows only root's layout parameters.
     */
    public static ItemDreamLoverBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_dream_lover_b, root, attachToRoot, getDefaultComponent());
    }
}
