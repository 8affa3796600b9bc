/*
 * Holds public final references to views of the activity_mine_profile layout, assigned once by the
 * subclass constructor, and builds the binding through a static inflate method.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityMineProfileBinding extends ViewDataBinding {
    /**
     * Each field is written only in the constructor and is null when the layout lacks a view with
     * the matching id. c and Y are both Banner, so exchanging their constructor arguments would
     * compile yet bind the wrong view.
     */
    public final LottieAnimationView b;
    public final Banner c;
    public final CircleIndicator e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final TextView l;
    public final View m;
    public final View n;
    public final View o;
    public final AvatarWithFrame s;
    public final View u;
    public final View v;
    public final TextView z;
    public final TextView B;
    public final TextView C;
    public final TextView D;
    public final View E;
    public final View H;
    public final View I;
    public final View J;
    public final View K;
    public final View O;
    public final TextView U;
    public final TextView V;
    public final TextView W;
    public final TextView X;
    public final Banner Y;

    /**
     * Parameter order follows the impl's slot numbers 1 to 29. localFieldCount goes to
     * ViewDataBinding, which sizes its storage for observed fields from it.
     */
    protected ActivityMineProfileBinding(Object component, View root, int localFieldCount, LottieAnimationView b, Banner c, CircleIndicator e, View f, View g, View h, View i, TextView l, View m, View n, View o, AvatarWithFrame s, View u, View v, TextView z, TextView B, TextView C, TextView D, View E, View H, View I, View J, View K, View O, TextView U, TextView V, TextView W, TextView X, Banner Y) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.s = s;
        this.u = u;
        this.v = v;
        this.z = z;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.O = O;
        this.U = U;
        this.V = V;
        this.W = W;
        this.X = X;
        this.Y = Y;
    }

    /**
     * Inflates the layout with the default DataBindingComponent. With attachToRoot true the new
     * tree is added to root; otherwise root only supplies layout parameters.
     */
    public static ActivityMineProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_mine_profile, root, attachToRoot, getDefaultComponent());
    }
}
