/*
 * Gives typed, direct access to the views of the item_official_message layout. inflate builds the
 * layout through data binding; the concrete subclass finds each view and passes them to the
 * protected constructor, which stores them in final fields in parameter order.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemOfficialMessageBinding extends ViewDataBinding {
    /**
     * These twenty-two fields are filled only by the constructor and follow its parameter order
     * exactly, so a subclass that swaps two arguments of the same type would wire views to the
     * wrong fields without a compile error.
     */
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final TextView f;
    public final TextView g;
    public final ImageView h;
    public final ImageView i;
    public final ImageView j;
    public final View k;
    public final View l;
    public final ProgressBar m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final View q;
    public final View s;
    public final TextView t;
    public final TextView u;
    public final ImageView v;
    public final View w;
    public final View x;

    /**
     * Only stores the views; localFieldCount goes to ViewDataBinding, which sizes its table of
     * observed fields with it.
     */
    protected ItemOfficialMessageBinding(Object component, View root, int localFieldCount, View b, View c, View d, View e, TextView f, TextView g, ImageView h, ImageView i, ImageView j, View k, View l, ProgressBar m, TextView n, TextView o, TextView p, View q, View s, TextView t, TextView u, ImageView v, View w, View x) {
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
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ItemOfficialMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_official_message, root, attachToRoot, getDefaultComponent());
    }
}
