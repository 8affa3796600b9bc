/*
 * Exposes the single image view of item_profile_image as a final field, stored once by the
 * constructor from the view the subclass finds; inflate builds the layout and returns that
 * binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemProfileImageBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ItemProfileImageBinding(Object component, View root, int localFieldCount, ImageView imageView) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the new view is not added
     * to it.
     */
    public static ItemProfileImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_profile_image, root, attachToRoot, getDefaultComponent());
    }
}
