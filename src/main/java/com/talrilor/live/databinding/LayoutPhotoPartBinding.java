/*
 * Gives typed access to the photo part layout's AvatarRecyclerView through two entry points:
 * inflate builds a new view tree, and bind wraps an existing one from the same layout. Both use
 * the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.module.profile.edit.AvatarRecyclerView;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutPhotoPartBinding extends ViewDataBinding {
    public final AvatarRecyclerView rvAvatar;

    /**
     * rvAvatar comes from slot 1 of the Impl's mapBindings array and is null if the id is missing.
     */
    protected LayoutPhotoPartBinding(Object component, View root, int localFieldCount, AvatarRecyclerView rvAvatar) {
        super(component, root, localFieldCount);
        this.rvAvatar = rvAvatar;
    }

    public static LayoutPhotoPartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_photo_part, root, attachToRoot, getDefaultComponent());
    }

    public static LayoutPhotoPartBinding bind(View view) {
        return (LayoutPhotoPartBinding) bind(getDefaultComponent(), view, R.layout.layout_photo_part);
    }
}
