/*
 * Abstract binding for fragment_dream_lover_b that holds three final view references, a
 * SmartTabLayout, a plain View and a BlockEventViewPager, each stored unchanged from the
 * constructor.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import com.common.architecture.ui.widget.BlockEventViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentDreamLoverBBinding extends ViewDataBinding {
    public final SmartTabLayout b;
    public final View c;
    public final BlockEventViewPager d;

    /**
     * Stores the arguments as given, with no null check, so a null argument leaves its field null.
     */
    protected FragmentDreamLoverBBinding(Object component, View root, int localFieldCount, SmartTabLayout b, View c, BlockEventViewPager d) {
        super(component, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Inflates R.layout.fragment_dream_lover_b with the default component.
     */
    public static FragmentDreamLoverBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_dream_lover_b, root, attachToRoot, getDefaultComponent());
    }
}
