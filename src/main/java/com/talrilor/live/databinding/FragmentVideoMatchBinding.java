/*
 * Holds the bound parts of the fragment_video_match layout: one nested LayoutRandomLimitBinding
 * and three views. The subclass sets them once and callers read them directly; inflate creates the
 * concrete binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentVideoMatchBinding extends ViewDataBinding {
    /**
     * This is a binding of its own rather than a view, so the views inside it are reached through
     * it.
     */
    public final LayoutRandomLimitBinding c;
    public final FrameLayout d;
    public final ShimmerFrameLayout e;
    public final TextView f;

    protected FragmentVideoMatchBinding(Object component, View root, int localFieldCount, LayoutRandomLimitBinding c, FrameLayout d, ShimmerFrameLayout e, TextView f) {
        super(component, root, localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated view is added to
     * root.
     */
    public static FragmentVideoMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_video_match, root, attachToRoot, getDefaultComponent());
    }
}
