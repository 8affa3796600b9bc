/*
 * Abstract binding for the heart matching layout, holding twenty-one final view references: two
 * animation views, three image views, two progress bars, a texture view, three text views, a frame
 * layout and nine plain views. A subclass constructor supplies them in parameter order; callers
 * either inflate the layout or bind an existing view, both through the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHeartMatchingBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned once from the constructor argument of the same name, so
     * the set of views is fixed when the binding is built.
     */
    public final LottieAnimationView b;
    public final LottieAnimationView c;
    public final ImageView d;
    public final View f;
    public final ImageView g;
    public final ImageView h;
    public final View i;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final ProgressBar p;
    public final ProgressBar q;
    public final TextureView r;
    public final TextView s;
    public final View t;
    public final TextView u;
    public final View v;
    public final TextView w;
    public final View x;
    public final FrameLayout z;

    protected LayoutHeartMatchingBinding(Object component, View root, int localFieldCount, LottieAnimationView b, LottieAnimationView c, ImageView d, View f, ImageView g, ImageView h, View i, View l, View m, View n, View o, ProgressBar p, ProgressBar q, TextureView r, TextView s, View t, TextView u, View v, TextView w, View x, FrameLayout z) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.z = z;
    }

    /**
     * Inflates a fresh view tree; bind below instead wraps one that already exists.
     */
    public static LayoutHeartMatchingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_heart_matching, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Requires a view inflated from this same layout; the cast narrows the base binding type the
     * helper returns.
     */
    public static LayoutHeartMatchingBinding bind(View view) {
        return (LayoutHeartMatchingBinding) bind(getDefaultComponent(), view, R.layout.layout_heart_matching);
    }
}
