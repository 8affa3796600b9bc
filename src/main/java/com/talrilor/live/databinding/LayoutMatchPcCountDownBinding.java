/*
 * Abstract binding for a countdown layout holding one final text view reference, set by a subclass
 * constructor; callers reach it by inflating the layout.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutMatchPcCountDownBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor, so it always refers to the view supplied at construction.
     */
    public final TextView countDownText;

    protected LayoutMatchPcCountDownBinding(Object component, View root, int localFieldCount, TextView countDownText) {
        super(component, root, localFieldCount);
        this.countDownText = countDownText;
    }

    public static LayoutMatchPcCountDownBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_match_pc_count_down, root, attachToRoot, getDefaultComponent());
    }
}
