/*
 * Abstract binding for dialog_push_simulation_call exposing eleven child views, six ImageViews,
 * four TextViews and one plain View, as final fields; inflate builds the concrete binding from
 * that layout with the default component, and that subclass locates every view and passes them to
 * the protected constructor in a fixed order.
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

public abstract class DialogPushSimulationCallBinding extends ViewDataBinding {
    public final ImageView ivAnswer;
    public final ImageView ivHalo;
    public final ImageView ivHangUp;
    public final ImageView ivOtherAvatar;
    public final ImageView ivRing;
    public final ImageView ivSelfAvatar;
    public final TextView tvCallTip;
    public final TextView tvDialing;
    public final TextView tvPhoneType;
    public final TextView tvPrice;
    public final View vRipple;

    /**
     * The eleven parameters are stored in declaration order; with six ImageView and four TextView
     * parameters, two same-typed views swapped by a caller would compile silently and bind the
     * wrong widgets, so the subclass's argument order must track this list.
     */
    protected DialogPushSimulationCallBinding(Object component, View root, int localFieldCount, ImageView ivAnswer, ImageView ivHalo, ImageView ivHangUp, ImageView ivOtherAvatar, ImageView ivRing, ImageView ivSelfAvatar, TextView tvCallTip, TextView tvDialing, TextView tvPhoneType, TextView tvPrice, View vRipple) {
        super(component, root, localFieldCount);
        this.ivAnswer = ivAnswer;
        this.ivHalo = ivHalo;
        this.ivHangUp = ivHangUp;
        this.ivOtherAvatar = ivOtherAvatar;
        this.ivRing = ivRing;
        this.ivSelfAvatar = ivSelfAvatar;
        this.tvCallTip = tvCallTip;
        this.tvDialing = tvDialing;
        this.tvPhoneType = tvPhoneType;
        this.tvPrice = tvPrice;
        this.vRipple = vRipple;
    }

    public static DialogPushSimulationCallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_simulation_call, root, attachToRoot, getDefaultComponent());
    }
}
