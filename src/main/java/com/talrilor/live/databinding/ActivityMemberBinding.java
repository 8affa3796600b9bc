/*
 * Exposes the views of the activity_member layout through 36 final fields, three of them nested
 * bindings of type LayoutVipItemWrapperBinding rather than views. A subclass passes every
 * reference to the one protected constructor, which stores each in its same-named field; the
 * static inflate builds the layout and returns that subclass. The fields are final, so they stay
 * fixed to the tree the binding was made from.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.talrilor.live.ui.widget.InterceptSwitch;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityMemberBinding extends ViewDataBinding {
    public final AvatarWithFrame h;
    public final View k;
    public final View p;
    public final View q;
    public final TextView r;
    public final View t;
    public final View y;
    public final TextView z;
    public final ImageView B;
    public final TextView C;
    public final StateView D;
    public final InterceptSwitch E;
    public final InterceptSwitch F;
    public final InterceptSwitch G;
    public final InterceptSwitch H;
    public final View M;
    public final AvatarWithFrame O;
    public final TextView P;
    public final View R;
    public final TextView S;
    public final View T;
    public final View U;
    public final View V;
    public final View X;
    public final View Y;
    public final LayoutVipItemWrapperBinding Z;
    public final View e0;
    public final LayoutVipItemWrapperBinding f0;
    public final LayoutVipItemWrapperBinding g0;
    public final View h0;
    public final View i0;
    public final View j0;
    public final TextView k0;
    public final View l0;
    public final View n0;
    public final TextView o0;

    /**
     * Arguments map to fields by position, so a subclass must pass them in exactly this order; the
     * three LayoutVipItemWrapperBinding parameters take binding objects, which a subclass has to
     * create from the included views instead of casting.
     */
    protected ActivityMemberBinding(Object component, View root, int localFieldCount, AvatarWithFrame h, View k, View p, View q, TextView r, View t, View y, TextView z, ImageView B, TextView C, StateView D, InterceptSwitch E, InterceptSwitch F, InterceptSwitch G, InterceptSwitch H, View M, AvatarWithFrame O, TextView P, View R, TextView S, View T, View U, View V, View X, View Y, LayoutVipItemWrapperBinding Z, View e0, LayoutVipItemWrapperBinding f0, LayoutVipItemWrapperBinding g0, View h0, View i0, View j0, TextView k0, View l0, View n0, TextView o0) {
        // localFieldCount goes to ViewDataBinding, which allocates one observer slot per
        // observable field.
        super(component, root, localFieldCount);
        this.h = h;
        this.k = k;
        this.p = p;
        this.q = q;
        this.r = r;
        this.t = t;
        this.y = y;
        this.z = z;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.M = M;
        this.O = O;
        this.P = P;
        this.R = R;
        this.S = S;
        this.T = T;
        this.U = U;
        this.V = V;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
        this.e0 = e0;
        this.f0 = f0;
        this.g0 = g0;
        this.h0 = h0;
        this.i0 = i0;
        this.j0 = j0;
        this.k0 = k0;
        this.l0 = l0;
        this.n0 = n0;
        this.o0 = o0;
    }

    /**
     * R is referenced by full name because this file does not import it; the call uses
     * DataBindingUtil's default component.
     */
    public static ActivityMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, com.talrilor.live.R.layout.activity_member, root, attachToRoot, getDefaultComponent());
    }
}
