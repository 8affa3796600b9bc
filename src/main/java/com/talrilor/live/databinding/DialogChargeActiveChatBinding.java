/*
 * Abstract binding for the dialog_charge_active_chat layout that exposes eight of its views as
 * public final fields, each filled once by the constructor. Callers obtain an instance through
 * inflate, which returns the concrete subclass built from the inflated view tree. They then use
 * the fields directly instead of searching the tree by id.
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

public abstract class DialogChargeActiveChatBinding extends ViewDataBinding {
    public final View cancelBtn;
    public final TextView chargeBtn;
    public final ImageView giftImageView;
    public final ImageView headImg;
    public final View loadingPb;
    public final View newIconTv;
    public final TextView priceTv;
    public final TextView walletTv;

    /**
     * The subclass passes the views in this exact order; the three View parameters share one type,
     * so swapping them still compiles but binds the wrong views.
     */
    protected DialogChargeActiveChatBinding(Object component, View root, int localFieldCount, View cancelBtn, TextView chargeBtn, ImageView giftImageView, ImageView headImg, View loadingPb, View newIconTv, TextView priceTv, TextView walletTv) {
        super(component, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.chargeBtn = chargeBtn;
        this.giftImageView = giftImageView;
        this.headImg = headImg;
        this.loadingPb = loadingPb;
        this.newIconTv = newIconTv;
        this.priceTv = priceTv;
        this.walletTv = walletTv;
    }

    /**
     * Inflates the layout with the default component and returns its binding.
     */
    public static DialogChargeActiveChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_charge_active_chat, root, attachToRoot, getDefaultComponent());
    }
}
