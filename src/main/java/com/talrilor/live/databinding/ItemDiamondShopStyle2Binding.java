/*
 * Abstract binding for layout item_diamond_shop_style2 that exposes no child views; callers get
 * instances from the static inflate factory.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemDiamondShopStyle2Binding extends ViewDataBinding {
    protected ItemDiamondShopStyle2Binding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates the layout through the default DataBindingComponent; attachToRoot true adds the new
     * view to root, false only borrows root's layout parameters.
     */
    public static ItemDiamondShopStyle2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_diamond_shop_style2, root, attachToRoot, getDefaultComponent());
    }
}
