/*
 * Fills the guide binding by walking the root once with mapBindings. It then passes the views
 * found under the three listed ids to the parent constructor, in slot order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class LayoutMatchPcGuideBindingImpl extends LayoutMatchPcGuideBinding {
    /**
     * Slots 1 to 3 must match the cast order below. Swapping two entries could hand a view to the
     * wrong field or throw ClassCastException when the constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.arrow_view, 1);
        sViewsWithIds.put(R.id.count_down_text, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }

    public LayoutMatchPcGuideBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutMatchPcGuideBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (ProgressBar) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
