/*
 * Binds fragment_moments and exposes ten views as final fields: title and status bar views, back
 * and post controls, a SwipeRefreshLayout and RecyclerView for the list, and an empty state with
 * title, description and a retry button.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentMomentsBinding extends ViewDataBinding {
    public final View backView;
    public final TextView emptyDescText;
    public final View emptyLayout;
    public final TextView emptyTitleText;
    public final View postView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView retryButton;
    public final View statusBarView;
    public final View titleLayout;

    /**
     * All ten arguments are positional and stored as given; View-typed parameters accept any view
     * class, while the RecyclerView, SwipeRefreshLayout and TextView ones need those types from
     * the caller.
     */
    protected FragmentMomentsBinding(Object component, View root, int localFieldCount, View backView, TextView emptyDescText, View emptyLayout, TextView emptyTitleText, View postView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView retryButton, View statusBarView, View titleLayout) {
        super(component, root, localFieldCount);
        this.backView = backView;
        this.emptyDescText = emptyDescText;
        this.emptyLayout = emptyLayout;
        this.emptyTitleText = emptyTitleText;
        this.postView = postView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.statusBarView = statusBarView;
        this.titleLayout = titleLayout;
    }

    /**
     * Uses the default component; attachToRoot false leaves the new view detached, with root only
     * providing layout parameters.
     */
    public static FragmentMomentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_moments, root, attachToRoot, getDefaultComponent());
    }
}
