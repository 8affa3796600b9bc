/*
 * Binding for layout_dream_lover_preview_guide with no view fields; it adds only a typed inflate
 * on top of ViewDataBinding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutDreamLoverPreviewGuideBinding extends ViewDataBinding {
    protected LayoutDreamLoverPreviewGuideBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates layout_dream_lover_preview_guide through inflateInternal with the default
     * DataBindingComponent and returns its binding.
     */
    public static LayoutDreamLoverPreviewGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_dream_lover_preview_guide, root, attachToRoot, getDefaultComponent());
    }
}
