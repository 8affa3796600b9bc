/*
 * Exposes four views of the fragment_official_message layout as final fields, which the subclass
 * fills once. inflate inflates that layout with the default component and returns the binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentOfficialMessageBinding extends ViewDataBinding {
    public final View c;
    public final RecyclerView d;
    public final View e;
    public final View g;

    /**
     * The parameter order c, d, e, g matches slots 1 to 4 in the subclass table, so changing it
     * means changing both, or a view lands in the wrong field.
     */
    protected FragmentOfficialMessageBinding(Object component, View root, int localFieldCount, View c, RecyclerView d, View e, View g) {
        super(component, root, localFieldCount);
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
    }

    public static FragmentOfficialMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_official_message, root, attachToRoot, getDefaultComponent());
    }
}
