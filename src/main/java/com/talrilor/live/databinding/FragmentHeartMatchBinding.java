/*
 * Binds fragment_heart_match and exposes its ViewPager2 as vpHeartMatch, fixed at construction.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentHeartMatchBinding extends ViewDataBinding {
    public final ViewPager2 vpHeartMatch;

    /**
     * localFieldCount passes straight to ViewDataBinding; the view pager is stored without checks.
     */
    protected FragmentHeartMatchBinding(Object component, View root, int localFieldCount, ViewPager2 vpHeartMatch) {
        super(component, root, localFieldCount);
        this.vpHeartMatch = vpHeartMatch;
    }

    /**
     * Inflates with the default component; the caller chooses whether the new view is attached to
     * root.
     */
    public static FragmentHeartMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_heart_match, root, attachToRoot, getDefaultComponent());
    }
}
