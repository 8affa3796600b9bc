/*
 * Abstract binding for layout item_moment_like_avatar exposing one AvatarWithFrame view as a final
 * field; the subclass constructor supplies it, and inflate creates instances.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemMomentLikeAvatarBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, so it keeps pointing at the same view for the binding's
     * life.
     */
    public final AvatarWithFrame avatarView;

    protected ItemMomentLikeAvatarBinding(Object component, View root, int localFieldCount, AvatarWithFrame avatarView) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
    }

    /**
     * Inflates item_moment_like_avatar via the default DataBindingComponent; attachToRoot decides
     * whether the view is added to root.
     */
    public static ItemMomentLikeAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_moment_like_avatar, root, attachToRoot, getDefaultComponent());
    }
}
