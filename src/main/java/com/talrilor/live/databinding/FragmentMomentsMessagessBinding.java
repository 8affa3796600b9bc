/*
 * Holds the two views of the fragment_moments_messagess layout, a back image and a RecyclerView,
 * as final fields. The subclass sets them once after inflation, and inflate is the entry point
 * callers use.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentMomentsMessagessBinding extends ViewDataBinding {
    public final ImageView backView;
    public final RecyclerView recyclerView;

    /**
     * The order backView then recyclerView must match the casts of slots 1 and 2 in the subclass;
     * swapping them would throw ClassCastException.
     */
    protected FragmentMomentsMessagessBinding(Object component, View root, int localFieldCount, ImageView backView, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.backView = backView;
        this.recyclerView = recyclerView;
    }

    public static FragmentMomentsMessagessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_moments_messagess, root, attachToRoot, getDefaultComponent());
    }
}
