/*
 * Declares the binding for the fiery conversation entry, exposing three avatar ImageViews, an
 * entrance view and a red dot view as final fields set once by the constructor. The factories
 * inflate its layout either detached or under a parent.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ConversationFieryBinding extends ViewDataBinding {
    /**
     * The three avatars come first in the constructor, in first, second, third order, matching
     * slots 1 to 3 in the subclass.
     */
    public final ImageView avatarFirst;
    public final ImageView avatarSecond;
    public final ImageView avatarThird;
    public final View fieryEntrance;
    public final View redDot;

    protected ConversationFieryBinding(Object component, View root, int localFieldCount, ImageView avatarFirst, ImageView avatarSecond, ImageView avatarThird, View fieryEntrance, View redDot) {
        super(component, root, localFieldCount);
        this.avatarFirst = avatarFirst;
        this.avatarSecond = avatarSecond;
        this.avatarThird = avatarThird;
        this.fieryEntrance = fieryEntrance;
        this.redDot = redDot;
    }

    public static ConversationFieryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationFieryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.conversation_fiery, root, attachToRoot, getDefaultComponent());
    }
}
