/*
 * Concrete style3 binding whose constructor clears the root's plain tag and records this binding
 * on the root.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLimitedDiscountStyle3BindingImpl extends DialogLimitedDiscountStyle3Binding {
    public DialogLimitedDiscountStyle3BindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
