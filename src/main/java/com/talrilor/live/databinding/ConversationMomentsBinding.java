/*
 * Declares the moments conversation entry binding, with the latest avatar image, a message count
 * text and a new moment dot as fields set once by the constructor. The static factories inflate
 * the layout either detached or under a parent.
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

public abstract class ConversationMomentsBinding extends ViewDataBinding {
    public final ImageView latestAvatar;
    public final TextView messageCountText;
    public final View newMomentDot;

    protected ConversationMomentsBinding(Object component, View root, int localFieldCount, ImageView latestAvatar, TextView messageCountText, View newMomentDot) {
        super(component, root, localFieldCount);
        this.latestAvatar = latestAvatar;
        this.messageCountText = messageCountText;
        this.newMomentDot = newMomentDot;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and has
     * no parent layout params.
     */
    public static ConversationMomentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationMomentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.conversation_moments, root, attachToRoot, getDefaultComponent());
    }
}
