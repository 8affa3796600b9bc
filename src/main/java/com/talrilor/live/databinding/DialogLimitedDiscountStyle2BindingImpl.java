/*
 * Concrete style2 binding: zero observed fields, no view lookups, and the root tagged with this
 * binding object.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLimitedDiscountStyle2BindingImpl extends DialogLimitedDiscountStyle2Binding {
    public DialogLimitedDiscountStyle2BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
