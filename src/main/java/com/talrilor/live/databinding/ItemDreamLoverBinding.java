/*
 * Abstract binding for layout item_dream_lover that exposes three child views as public final
 * fields; the subclass constructor supplies them and inflate creates instances.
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

public abstract class ItemDreamLoverBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor, so it refers to the same view for the
     * binding's whole life.
     */
    public final ImageView ivCover;
    public final TextView tvName;
    public final ImageView ivLock;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
     * from it; the three views arrive already looked up.
     */
    protected ItemDreamLoverBinding(Object component, View root, int localFieldCount, ImageView ivCover, TextView tvName, ImageView ivLock) {
        super(component, root, localFieldCount);
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.ivLock = ivLock;
    }

    /**
     * Inflates item_dream_lover through the default DataBindingComponent; attachToRoot chooses
     * whether the new view is added to root.
     */
    public static ItemDreamLoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_dream_lover, root, attachToRoot, getDefaultComponent());
    }
}
