/*
 * Holds the avatar, name and price views of item_push_multi_recommend_two in final fields that the
 * constructor sets once, in the order avatarView, nameText, priceText, from views its subclass has
 * found.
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

public abstract class ItemPushMultiRecommendTwoBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameText;
    public final TextView priceText;

    protected ItemPushMultiRecommendTwoBinding(Object component, View root, int localFieldCount, ImageView avatarView, TextView nameText, TextView priceText) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    /**
     * Inflates item_push_multi_recommend_two through data binding; with attachToRoot false, root
     * only lends layout parameters.
     */
    public static ItemPushMultiRecommendTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_push_multi_recommend_two, root, attachToRoot, getDefaultComponent());
    }
}
