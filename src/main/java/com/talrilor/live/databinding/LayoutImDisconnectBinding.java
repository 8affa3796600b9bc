/*
 * Abstract binding for a layout with no exposed views, offering a one-argument inflate besides the
 * usual three-argument one.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutImDisconnectBinding extends ViewDataBinding {
    protected LayoutImDisconnectBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Passes no parent and false, so no parent layout params apply and the caller must add the
     * returned root itself.
     */
    public static LayoutImDisconnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutImDisconnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_im_disconnect, root, attachToRoot, getDefaultComponent());
    }
}
