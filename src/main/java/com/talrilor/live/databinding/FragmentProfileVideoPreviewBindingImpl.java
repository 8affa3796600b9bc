/*
 * Binds the video preview layout with no id lookups. It only clears the root's tag and links this
 * binding to the root view.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentProfileVideoPreviewBindingImpl extends FragmentProfileVideoPreviewBinding {
    public FragmentProfileVideoPreviewBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
