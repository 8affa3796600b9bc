/*
 * Abstract binding for fragment_dream_lover_child that holds a SwipeRefreshLayout and a
 * RecyclerView, assigned once in the constructor and final after that.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentDreamLoverChildBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * Takes the refresh layout before the list, in the same order in which the subclass casts
     * bindings slots 1 and 2.
     */
    protected FragmentDreamLoverChildBinding(Object component, View root, int localFieldCount, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the layout through inflateInternal using the default component.
     */
    public static FragmentDreamLoverChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_dream_lover_child, root, attachToRoot, getDefaultComponent());
    }
}
