/*
 * Abstract binding for dialog_charge_active_secret_chat that exposes six of its views as public
 * final fields. Callers get an instance from inflate and then use the fields directly, rather than
 * looking the views up by id.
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

public abstract class DialogChargeActiveSecretChatBinding extends ViewDataBinding {
    public final View cancelBtn;
    public final TextView chargeBtn;
    public final ImageView giftImageView;
    public final View loadingPb;
    public final View newIconTv;
    public final TextView priceTv;

    /**
     * The views are supplied by position; the three View parameters share a type, so swapping them
     * compiles but binds the wrong views.
     */
    protected DialogChargeActiveSecretChatBinding(Object component, View root, int localFieldCount, View cancelBtn, TextView chargeBtn, ImageView giftImageView, View loadingPb, View newIconTv, TextView priceTv) {
        super(component, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.chargeBtn = chargeBtn;
        this.giftImageView = giftImageView;
        this.loadingPb = loadingPb;
        this.newIconTv = newIconTv;
        this.priceTv = priceTv;
    }

    /**
     * Inflates the layout with the default component and returns its binding.
     */
    public static DialogChargeActiveSecretChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_charge_active_secret_chat, root, attachToRoot, getDefaultComponent());
    }
}
