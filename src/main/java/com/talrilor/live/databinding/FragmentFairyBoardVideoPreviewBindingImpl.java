/*
 * Builds the video preview binding without looking up views, then replaces the root's layout tag
 * with this binding for later lookup.
 */
package com.talrilor.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentFairyBoardVideoPreviewBindingImpl extends FragmentFairyBoardVideoPreviewBinding {
    public FragmentFairyBoardVideoPreviewBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
