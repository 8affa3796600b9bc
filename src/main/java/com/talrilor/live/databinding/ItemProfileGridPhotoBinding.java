/*
 * Binding for item_profile_grid_photo with no view fields; only the root view, which
 * ViewDataBinding already holds, is reachable through it.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemProfileGridPhotoBinding extends ViewDataBinding {
    protected ItemProfileGridPhotoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates the layout and returns its binding; attachToRoot decides whether the new view joins
     * root.
     */
    public static ItemProfileGridPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_profile_grid_photo, root, attachToRoot, getDefaultComponent());
    }
}
