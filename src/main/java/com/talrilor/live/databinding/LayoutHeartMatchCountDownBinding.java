/*
 * Abstract binding for a countdown layout that keeps four final view references, three text views
 * and one plain view, filled once by a subclass constructor and read directly by callers.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHeartMatchCountDownBinding extends ViewDataBinding {
    /**
     * Set only in the constructor and never reassigned, so a view swapped into the hierarchy later
     * is not reflected here.
     */
    public final TextView c;
    public final TextView f;
    public final TextView i;
    public final View k;

    protected LayoutHeartMatchCountDownBinding(Object component, View root, int localFieldCount, TextView c, TextView f, TextView i, View k) {
        super(component, root, localFieldCount);
        this.c = c;
        this.f = f;
        this.i = i;
        this.k = k;
    }

    public static LayoutHeartMatchCountDownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_heart_match_count_down, root, attachToRoot, getDefaultComponent());
    }
}
