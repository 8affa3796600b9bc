/*
 * Holds ten views of the VIP item wrapper layout as final fields: four typed as View (b, c, e, i)
 * and six as TextView (d, f, g, h, j, k). The binding is built either by inflating that layout or
 * by wrapping an already inflated view, both through the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutVipItemWrapperBinding extends ViewDataBinding {
    public final View b;
    public final View c;
    public final TextView d;
    public final View e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final View i;
    public final TextView j;
    public final TextView k;

    /**
     * Parameters arrive from the Impl in slot order 1 to 10. Any id absent from the layout yields
     * a null field.
     */
    protected LayoutVipItemWrapperBinding(Object component, View root, int localFieldCount, View b, View c, TextView d, View e, TextView f, TextView g, TextView h, View i, TextView j, TextView k) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    public static LayoutVipItemWrapperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_vip_item_wrapper, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Expects a view inflated from R.layout.layout_vip_item_wrapper; the result is cast to this
     * type.
     */
    public static LayoutVipItemWrapperBinding bind(View view) {
        return (LayoutVipItemWrapperBinding) bind(getDefaultComponent(), view, R.layout.layout_vip_item_wrapper);
    }
}
