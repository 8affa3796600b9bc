/*
 * Abstract binding for layout item_moment_message exposing six child views as final fields: an
 * avatar, name, content and time texts, and a moment image and text. The subclass constructor
 * passes them in, and inflate creates instances.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemMomentMessageBinding extends ViewDataBinding {
    /**
     * All six view fields are set once in the constructor, in the same order as its parameters,
     * and never change afterwards.
     */
    public final ImageView avatarView;
    public final TextView nameText;
    public final TextView contentText;
    public final TextView timeText;
    public final ImageView momentImage;
    public final TextView momentText;

    /**
     * The view parameters are positional, so a caller that swaps two arguments of the same type,
     * such as the four TextViews, binds the wrong views without any error.
     */
    protected ItemMomentMessageBinding(Object component, View root, int localFieldCount, ImageView avatarView, TextView nameText, TextView contentText, TextView timeText, ImageView momentImage, TextView momentText) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.momentImage = momentImage;
        this.momentText = momentText;
    }

    /**
     * Inflates item_moment_message through the default DataBindingComponent; attachToRoot true
     * adds the view to root, false only uses root's layout parameters.
     */
    public static ItemMomentMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_moment_message, root, attachToRoot, getDefaultComponent());
    }
}
