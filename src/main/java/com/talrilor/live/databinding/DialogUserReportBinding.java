/*
 * Abstract binding for the dialog_user_report layout with no view fields, so its only view handle
 * is the inherited root.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogUserReportBinding extends ViewDataBinding {
    protected DialogUserReportBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates the layout with the default DataBindingComponent and returns the binding that
     * inflateInternal creates.
     */
    public static DialogUserReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_user_report, root, attachToRoot, getDefaultComponent());
    }
}
