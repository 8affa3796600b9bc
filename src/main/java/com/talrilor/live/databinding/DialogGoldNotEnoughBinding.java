/*
 * Abstract binding for dialog_gold_not_enough that exposes four views as final fields: a
 * LinearLayout container, a StateView and two plain Views. inflate returns the concrete subclass,
 * which finds those views by id and passes them to the constructor.
 */
package com.talrilor.live.databinding;

import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class DialogGoldNotEnoughBinding extends ViewDataBinding {
    public final LinearLayout itemContainer;
    public final View ivClose;
    public final StateView loadingLayout;
    public final View rotateView;

    /**
     * Stores the views exactly as given; the fields never change afterwards, so they stay tied to
     * this one inflated tree.
     */
    protected DialogGoldNotEnoughBinding(Object component, View root, int localFieldCount, LinearLayout itemContainer, View ivClose, StateView loadingLayout, View rotateView) {
        super(component, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.ivClose = ivClose;
        this.loadingLayout = loadingLayout;
        this.rotateView = rotateView;
    }

    /**
     * Inflates the layout with the default component and returns its binding.
     */
    public static DialogGoldNotEnoughBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dialog_gold_not_enough, root, attachToRoot, getDefaultComponent());
    }
}
