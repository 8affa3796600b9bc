/*
 * Abstract binding for dialog_push_fiery_video exposing three TextViews and one ImageView as final
 * fields; inflate creates the concrete binding from that layout via the default component, and
 * that subclass finds the views and passes them to the protected constructor.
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

public abstract class DialogPushFieryVideoBinding extends ViewDataBinding {
    public final TextView closeButton;
    public final ImageView coverView;
    public final TextView nameText;
    public final TextView watchButton;

    /**
     * Parameter order must match the subclass's argument order; with three TextView parameters, a
     * swap would still compile.
     */
    protected DialogPushFieryVideoBinding(Object component, View root, int localFieldCount, TextView closeButton, ImageView coverView, TextView nameText, TextView watchButton) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.coverView = coverView;
        this.nameText = nameText;
        this.watchButton = watchButton;
    }

    public static DialogPushFieryVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_fiery_video, root, attachToRoot, getDefaultComponent());
    }
}
