/*
 * Declares the binding for the conversation notify layout, exposing only its close button as a
 * plain View. The static factories inflate the layout either detached or under a parent.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ConversationNofityBinding extends ViewDataBinding {
    public final View closeButton;

    protected ConversationNofityBinding(Object component, View root, int localFieldCount, View closeButton) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
    }

    /**
     * Detached shortcut: passes a null parent and false, so the caller must attach the returned
     * root itself.
     */
    public static ConversationNofityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConversationNofityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.conversation_nofity, root, attachToRoot, getDefaultComponent());
    }
}
