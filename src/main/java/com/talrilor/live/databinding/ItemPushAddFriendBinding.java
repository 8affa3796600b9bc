/*
 * Holds the avatar image and name text views of item_push_add_friend in final fields, set once by
 * the constructor in parameter order after the subclass has found them.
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

public abstract class ItemPushAddFriendBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameText;

    protected ItemPushAddFriendBinding(Object component, View root, int localFieldCount, ImageView avatarView, TextView nameText) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
    }

    /**
     * Returns a binding whose avatarView and nameText already point into the new tree;
     * attachToRoot decides whether that tree joins root.
     */
    public static ItemPushAddFriendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_push_add_friend, root, attachToRoot, getDefaultComponent());
    }
}
