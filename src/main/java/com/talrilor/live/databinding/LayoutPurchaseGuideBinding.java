/*
 * Exposes the purchase guide layout's ProgressBar and guide TextView as final fields. It inflates
 * that layout into a binding with the default component, and the Impl resolves both views.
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

public abstract class LayoutPurchaseGuideBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView tvPurchaseGuide;

    /**
     * Arguments follow the Impl's slot order: progressBar is slot 1 and tvPurchaseGuide is slot 2.
     */
    protected LayoutPurchaseGuideBinding(Object component, View root, int localFieldCount, ProgressBar progressBar, TextView tvPurchaseGuide) {
        super(component, root, localFieldCount);
        this.progressBar = progressBar;
        this.tvPurchaseGuide = tvPurchaseGuide;
    }

    /**
     * With attachToRoot false, the new view is not added to root.
     */
    public static LayoutPurchaseGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_purchase_guide, root, attachToRoot, getDefaultComponent());
    }
}
