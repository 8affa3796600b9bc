/*
 * Abstract binding for layout item_moment_video exposing four ImageViews, the video, delete, icon
 * and play images, as final fields. The subclass constructor passes them in, and inflate creates
 * instances.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemMomentVideoBinding extends ViewDataBinding {
    /**
     * All four fields are set once in the constructor and share one type, so only parameter order
     * decides which view lands in which field.
     */
    public final ImageView imgVideo;
    public final ImageView imgVideoDelete;
    public final ImageView imgVideoIcon;
    public final ImageView imgVideoPlay;

    protected ItemMomentVideoBinding(Object component, View root, int localFieldCount, ImageView imgVideo, ImageView imgVideoDelete, ImageView imgVideoIcon, ImageView imgVideoPlay) {
        super(component, root, localFieldCount);
        this.imgVideo = imgVideo;
        this.imgVideoDelete = imgVideoDelete;
        this.imgVideoIcon = imgVideoIcon;
        this.imgVideoPlay = imgVideoPlay;
    }

    /**
     * Inflates item_moment_video through the default DataBindingComponent; attachToRoot true adds
     * the view to root, false only uses root's layout parameters.
     */
    public static ItemMomentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_moment_video, root, attachToRoot, getDefaultComponent());
    }
}
