/*
 * Holds typed references to the views of the activity_black_list layout, so callers reach them
 * without findViewById; the static inflate builds the layout and returns the concrete binding,
 * whose constructor sets each of the four final fields once.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ActivityBlackListBinding extends ViewDataBinding {
    public final View statusBarView;
    public final ImageView ivBack;
    public final RecyclerView rvBlackList;
    public final TextView tvEmpty;

    protected ActivityBlackListBinding(Object component, View root, int localFieldCount, View statusBarView, ImageView ivBack, RecyclerView rvBlackList, TextView tvEmpty) {
        super(component, root, localFieldCount);
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.rvBlackList = rvBlackList;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Uses the default component registered with DataBindingUtil; root and attachToRoot behave as
     * in LayoutInflater.inflate.
     */
    public static ActivityBlackListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_black_list, root, attachToRoot, getDefaultComponent());
    }
}
