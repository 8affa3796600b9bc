/*
 * Abstract binding for dialog_push_heart_match exposing an ImageView and three TextViews as final
 * fields; inflate builds the concrete binding from that layout with the default component, and the
 * subclass supplies the located views.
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

public abstract class DialogPushHeartMatchBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView closeButton;
    public final TextView matchButton;
    public final TextView nameText;

    /**
     * Fields are assigned in parameter order; since three parameters share TextView, an argument
     * mix-up would compile and bind the wrong views.
     */
    protected DialogPushHeartMatchBinding(Object component, View root, int localFieldCount, ImageView avatarView, TextView closeButton, TextView matchButton, TextView nameText) {
        super(component, root, localFieldCount);
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.matchButton = matchButton;
        this.nameText = nameText;
    }

    public static DialogPushHeartMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_heart_match, root, attachToRoot, getDefaultComponent());
    }
}
