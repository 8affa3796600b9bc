/*
 * Abstract binding for a limit layout that keeps four final text view references, assigned once by
 * a subclass constructor and read directly by callers.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutHeartMatchLimitBinding extends ViewDataBinding {
    /**
     * All four fields are final and copied unchanged from the constructor parameters in the same
     * order, so the subclass must pass them in that sequence.
     */
    public final TextView b;
    public final TextView f;
    public final TextView g;
    public final TextView h;

    protected LayoutHeartMatchLimitBinding(Object component, View root, int localFieldCount, TextView b, TextView f, TextView g, TextView h) {
        super(component, root, localFieldCount);
        this.b = b;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public static LayoutHeartMatchLimitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_heart_match_limit, root, attachToRoot, getDefaultComponent());
    }
}
