/*
 * Exposes seventeen views of the fragment_shop layout as final fields of mixed types, including
 * TextViews, a RecyclerView, a LottieAnimationView, a StateView and a ShineView. The subclass
 * resolves them by id after inflation and passes them to the protected constructor in a fixed
 * order. inflate inflates the layout with the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.ShineView;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentShopBinding extends ViewDataBinding {
    public final View b;
    public final TextView c;
    public final LottieAnimationView d;
    public final TextView f;
    public final TextView k;
    public final TextView l;
    public final View n;
    public final ImageView o;
    public final TextView q;
    public final RecyclerView s;
    public final ShineView u;
    public final TextView v;
    public final View w;
    public final TextView x;
    public final StateView y;
    public final View z;
    public final TextView A;

    /**
     * The parameters run in the same order as slots 1 to 17 of the subclass table. Several share
     * the type TextView, so swapping two of them compiles and throws nothing, yet puts each view
     * in the other's field.
     */
    protected FragmentShopBinding(Object component, View root, int localFieldCount, View b, TextView c, LottieAnimationView d, TextView f, TextView k, TextView l, View n, ImageView o, TextView q, RecyclerView s, ShineView u, TextView v, View w, TextView x, StateView y, View z, TextView A) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.k = k;
        this.l = l;
        this.n = n;
        this.o = o;
        this.q = q;
        this.s = s;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
    }

    public static FragmentShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_shop, root, attachToRoot, getDefaultComponent());
    }
}
