/*
 * Abstract binding for fragment_dream_video_list that exposes a single ViewPager2, stored once by
 * the constructor.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentDreamVideoListBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    /**
     * The pager is stored as passed, so a null argument leaves the field null.
     */
    protected FragmentDreamVideoListBinding(Object component, View root, int localFieldCount, ViewPager2 pager) {
        super(component, root, localFieldCount);
        this.pager = pager;
    }

    /**
     * Inflates R.layout.fragment_dream_video_list through inflateInternal with the default
     * component.
     */
    public static FragmentDreamVideoListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_dream_video_list, root, attachToRoot, getDefaultComponent());
    }
}
