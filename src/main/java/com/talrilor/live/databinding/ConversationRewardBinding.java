/*
 * Binds the conversation reward layout without exposing any child views. The static factories
 * inflate it either detached or under a given parent.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ConversationRewardBinding extends ViewDataBinding {
    protected ConversationRewardBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Passes a null parent and false, so the view is inflated detached and without parent layout
     * params.
     */
    public static ConversationRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.conversation_reward, root, attachToRoot, getDefaultComponent());
    }
}
