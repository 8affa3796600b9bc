/*
 * Abstract binding for the dialog_free_diamond layout that holds twenty views as public final
 * fields with single-letter names, typed as View, ProgressBar or TextView. The constructor takes
 * them in the order the fields are declared and stores each one unchanged. inflate returns the
 * concrete subclass, which finds the views by id and feeds them in. After construction, the fields
 * never change.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogFreeDiamondBinding extends ViewDataBinding {
    public final View b;
    public final View c;
    public final ProgressBar d;
    public final ProgressBar e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final TextView k;
    public final TextView l;
    public final View m;
    public final View n;
    public final TextView p;
    public final TextView q;
    public final View r;
    public final ProgressBar u;
    public final ProgressBar v;
    public final TextView w;
    public final TextView x;

    /**
     * Parameters are positional and many share a type, so reordering them still compiles but binds
     * views to the wrong fields; the subclass's cast order must follow this list.
     */
    protected DialogFreeDiamondBinding(Object component, View root, int localFieldCount, View b, View c, ProgressBar d, ProgressBar e, View f, View g, View h, View i, View j, TextView k, TextView l, View m, View n, TextView p, TextView q, View r, ProgressBar u, ProgressBar v, TextView w, TextView x) {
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
        this.p = p;
        this.q = q;
        this.r = r;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }

    /**
     * Inflates dialog_free_diamond with the default component; root may be null when attachToRoot
     * is false.
     */
    public static DialogFreeDiamondBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_free_diamond, root, attachToRoot, getDefaultComponent());
    }
}
