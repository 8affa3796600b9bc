/*
 * Abstract binding for dialog_push_add_firend exposing two TextViews and a LinearLayout as final
 * fields; inflate builds the concrete binding from that layout with the default component, and
 * that subclass locates the views and hands them to the protected constructor.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogPushAddFirendBinding extends ViewDataBinding {
    public final TextView addButton;
    public final TextView closeButton;
    public final LinearLayout hostList;

    /**
     * Arguments are stored as passed without null checks; localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected DialogPushAddFirendBinding(Object component, View root, int localFieldCount, TextView addButton, TextView closeButton, LinearLayout hostList) {
        super(component, root, localFieldCount);
        this.addButton = addButton;
        this.closeButton = closeButton;
        this.hostList = hostList;
    }

    public static DialogPushAddFirendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_add_firend, root, attachToRoot, getDefaultComponent());
    }
}
