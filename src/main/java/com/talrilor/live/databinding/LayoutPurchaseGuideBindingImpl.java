/*
 * Finds the progress_bar and tv_purchase_guide views with one mapBindings walk. It casts them in
 * slot order for the parent constructor, then ties itself to the root view.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutPurchaseGuideBindingImpl extends LayoutPurchaseGuideBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_purchase_guide, 2);
    }

    public LayoutPurchaseGuideBindingImpl(DataBindingComponent component, View root) {
        // Three slots, so index 2, the highest one listed, fits.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private LayoutPurchaseGuideBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ProgressBar) bindings[1],
                (TextView) bindings[2]);
        // The plain tag is cleared first, then setRootTag records the binding.
        root.setTag(null);
        setRootTag(root);
    }
}
