/*
 * Abstract binding for dialog_push_single_recommend exposing seven child views, one ImageView and
 * six TextViews, as final fields; inflate builds the concrete binding from that layout with the
 * default component, and that subclass passes in the located views.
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

public abstract class DialogPushSingleRecommendBinding extends ViewDataBinding {
    public final TextView actionButton;
    public final ImageView avatarView;
    public final TextView closeButton;
    public final TextView infoText;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView titleText;

    /**
     * Fields take the parameters in order; with six TextView parameters, only the position tells
     * them apart, so the subclass's cast sequence must keep this exact order.
     */
    protected DialogPushSingleRecommendBinding(Object component, View root, int localFieldCount, TextView actionButton, ImageView avatarView, TextView closeButton, TextView infoText, TextView nameText, TextView priceText, TextView titleText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.closeButton = closeButton;
        this.infoText = infoText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    public static DialogPushSingleRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_push_single_recommend, root, attachToRoot, getDefaultComponent());
    }
}
