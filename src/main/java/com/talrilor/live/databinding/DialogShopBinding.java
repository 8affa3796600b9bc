/*
 * Abstract binding for the dialog_shop layout that holds final references to six child views, so
 * callers reach them without searching the tree: a close ImageView, three plain Views and two
 * TextViews. The constructor only stores the views it is given, and inflate builds the binding
 * from the layout.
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

public abstract class DialogShopBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final View layoutContent;
    public final View layoutFirstDiscount;
    public final View layoutFirstDiscountBg;
    public final TextView tvFirstDiscountGet;
    public final TextView tvFirstDiscountProgress;

    /**
     * Stores each view exactly as passed, with no checks, so a null argument leaves that field
     * null.
     */
    protected DialogShopBinding(Object component, View root, int localFieldCount, ImageView ivClose, View layoutContent, View layoutFirstDiscount, View layoutFirstDiscountBg, TextView tvFirstDiscountGet, TextView tvFirstDiscountProgress) {
        super(component, root, localFieldCount);
        this.ivClose = ivClose;
        this.layoutContent = layoutContent;
        this.layoutFirstDiscount = layoutFirstDiscount;
        this.layoutFirstDiscountBg = layoutFirstDiscountBg;
        this.tvFirstDiscountGet = tvFirstDiscountGet;
        this.tvFirstDiscountProgress = tvFirstDiscountProgress;
    }

    public static DialogShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_shop, root, attachToRoot, getDefaultComponent());
    }
}
