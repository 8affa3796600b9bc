/*
 * Wraps an inflated count-down layout: it finds the layout's one view that has an id and passes
 * it, cast to TextView, to the parent binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutMatchPcCountDownBindingImpl extends LayoutMatchPcCountDownBinding {
    /**
     * Maps R.id.count_down_text to slot 1 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.count_down_text, 1);
    }

    public LayoutMatchPcCountDownBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LayoutMatchPcCountDownBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1]);
        // Clears the root's plain marker tag before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }
}
