/*
 * Abstract binding for dialog_push_multi_recommend that exposes a TextView and a LinearLayout as
 * final fields; inflate creates the concrete binding from that layout via the default component.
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

public abstract class DialogPushMultiRecommendBinding extends ViewDataBinding {
    public final TextView closeButton;
    public final LinearLayout hostList;

    /**
     * Both views are kept exactly as received; neither is checked for null, and localFieldCount
     * passes through unchanged.
     */
    protected DialogPushMultiRecommendBinding(Object component, View root, int localFieldCount, TextView closeButton, LinearLayout hostList) {
        super(component, root, localFieldCount);
        this.closeButton = closeButton;
        this.hostList = hostList;
    }

    public static DialogPushMultiRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_multi_recommend, root, attachToRoot, getDefaultComponent());
    }
}
