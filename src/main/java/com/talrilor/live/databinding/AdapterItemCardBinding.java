/*
 * Declares the card item binding, which holds twenty-three child views as public final fields:
 * eleven plain Views, three ImageViews, seven TextViews, a SmartTabLayout and a ViewPager. The
 * protected constructor sets the fields once, in parameter order, after the subclass has mapped
 * the layout. The static inflate factory is the entry point for building the view tree.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class AdapterItemCardBinding extends ViewDataBinding {
    /**
     * Each field holds the view cast from one mapped slot, starting at slot 1 for b. The ids
     * behind these slots are listed in the subclass table.
     */
    public final ImageView b;
    public final View c;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final ImageView l;
    public final ImageView m;
    public final View n;
    public final View o;
    public final SmartTabLayout p;
    public final TextView w;
    public final TextView x;
    public final TextView y;
    public final TextView z;
    public final TextView A;
    public final TextView B;
    public final TextView C;
    public final View E;
    public final ViewPager F;

    /**
     * Views are taken by position. Reordering these parameters without reordering the subclass
     * casts would silently swap views of the same type.
     */
    protected AdapterItemCardBinding(Object component, View root, int localFieldCount, ImageView b, View c, View e, View f, View g, View h, View i, View j, View k, ImageView l, ImageView m, View n, View o, SmartTabLayout p, TextView w, TextView x, TextView y, TextView z, TextView A, TextView B, TextView C, View E, ViewPager F) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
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
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.E = E;
        this.F = F;
    }

    public static AdapterItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.adapter_item_card, root, attachToRoot, getDefaultComponent());
    }
}
