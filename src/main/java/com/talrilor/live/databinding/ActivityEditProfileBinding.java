/*
 * Exposes the activity_edit_profile views as final fields, two of them nested bindings for
 * sub-layouts rather than plain views; inflate builds the layout and hands back the concrete
 * binding, which sets every field once in its constructor.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    public final View btnPreview;
    public final View btnSaveOrder;
    /**
     * These two fields are typed as nested bindings rather than views, so the widgets inside reach
     * callers through these objects' own fields.
     */
    public final LayoutPhotoPartBinding layoutAvatar;
    public final LayoutOtherPartBinding layoutInfo;
    public final Toolbar toolbar;

    protected ActivityEditProfileBinding(Object component, View root, int localFieldCount, View btnPreview, View btnSaveOrder, LayoutPhotoPartBinding layoutAvatar, LayoutOtherPartBinding layoutInfo, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.btnPreview = btnPreview;
        this.btnSaveOrder = btnSaveOrder;
        this.layoutAvatar = layoutAvatar;
        this.layoutInfo = layoutInfo;
        this.toolbar = toolbar;
    }

    public static ActivityEditProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, getDefaultComponent());
    }
}
