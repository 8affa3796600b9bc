/*
 * Abstract binding for fragment_live_b_match: it keeps views in five final fields, holds a
 * bindable HeartMatchViewModel in mVm, and leaves setVm to a subclass.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.module.live.heart.HeartMatchViewModel;
import com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

/** The heartbeat B page: b is the avatar strip, d the start button, e (contentLayout) the root. */
public abstract class FragmentLiveBMatchBinding extends ViewDataBinding {
    public final RecyclerView b;
    public final ConstraintLayout d;
    public final ConstraintLayout e;
    public final ConstraintLayout contentLayout;
    public final ShimmerFrameLayout f;

    @Bindable
    protected HeartMatchViewModel mVm;

    /**
     * Arguments are positional; the one contentLayout argument is written to both e and
     * contentLayout, and since both are final they can never diverge.
     */
    protected FragmentLiveBMatchBinding(Object component, View root, int localFieldCount, RecyclerView b,
            TextView c, ConstraintLayout d, ConstraintLayout contentLayout, ShimmerFrameLayout f, TextView g,
            TextView h) {
        super(component, root, localFieldCount);
        this.b = b;
        this.d = d;
        this.e = contentLayout;
        this.contentLayout = contentLayout;
        this.f = f;
    }

    /**
     * Subclasses decide how a new model is stored and whether a rebind is requested.
     */
    public abstract void setVm(HeartMatchViewModel vm);

    /**
     * Inflation uses the default component; the returned object is whichever binding is registered
     * for fragment_live_b_match.
     */
    public static FragmentLiveBMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_live_b_match, root, attachToRoot, getDefaultComponent());
    }
}
