/*
 * Concrete binding with zero observed fields and no mapped children; the constructor clears the
 * root's plain tag before setRootTag stores this binding there.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDreamBannerProfileImageBindingImpl extends ItemDreamBannerProfileImageBinding {
    public ItemDreamBannerProfileImageBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
