/*
 * Binds fragment_hot_video_list and exposes its ViewPager2 as the final field pager.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentHotVideoListBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    /**
     * The pager is stored as given; a null argument stays null for the binding's lifetime, since
     * the field is final.
     */
    protected FragmentHotVideoListBinding(Object component, View root, int localFieldCount, ViewPager2 pager) {
        super(component, root, localFieldCount);
        this.pager = pager;
    }

    /**
     * Inflates with the default component, returning the binding registered for this layout.
     */
    public static FragmentHotVideoListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_hot_video_list, root, attachToRoot, getDefaultComponent());
    }
}
