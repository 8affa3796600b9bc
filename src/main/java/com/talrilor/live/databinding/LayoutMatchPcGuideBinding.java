/*
 * Holds direct references to three views of the guide layout: an arrow View, a count-down TextView
 * and a ProgressBar. The static inflate method builds the layout into a binding through the
 * default component, and the Impl supplies the view references.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutMatchPcGuideBinding extends ViewDataBinding {
    public final View arrowView;
    public final TextView countDownText;
    public final ProgressBar progressBar;

    /**
     * The three views arrive already cast from the Impl's mapBindings array, in slot order.
     */
    protected LayoutMatchPcGuideBinding(Object component, View root, int localFieldCount, View arrowView, TextView countDownText, ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.arrowView = arrowView;
        this.countDownText = countDownText;
        this.progressBar = progressBar;
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout params and does not receive
     * the view.
     */
    public static LayoutMatchPcGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_match_pc_guide, root, attachToRoot, getDefaultComponent());
    }
}
