/*
 * Abstract binding for layout item_moment_photo exposing three ImageViews, imgDelete, imgHead and
 * imgPhoto, as final fields; they are supplied by the subclass constructor and instances come from
 * inflate.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemMomentPhotoBinding extends ViewDataBinding {
    /**
     * Each field is assigned once in the constructor; because all three share one type, only
     * parameter order tells them apart.
     */
    public final ImageView imgDelete;
    public final ImageView imgHead;
    public final ImageView imgPhoto;

    protected ItemMomentPhotoBinding(Object component, View root, int localFieldCount, ImageView imgDelete, ImageView imgHead, ImageView imgPhoto) {
        super(component, root, localFieldCount);
        this.imgDelete = imgDelete;
        this.imgHead = imgHead;
        this.imgPhoto = imgPhoto;
    }

    /**
     * Inflates item_moment_photo via the default DataBindingComponent; attachToRoot true adds the
     * view to root.
     */
    public static ItemMomentPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_moment_photo, root, attachToRoot, getDefaultComponent());
    }
}
