/*
 * Resolves the ten views with ids in the other-part layout in one mapBindings pass. It hands them,
 * cast to their field types, to the parent constructor, then makes itself the root view's binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.flowlayout.TagFlowLayout;

public class LayoutOtherPartBindingImpl extends LayoutOtherPartBinding {
    /**
     * Ids map to slots 1 to 10 in the parent's parameter order. A new id needs a slot here, a
     * larger count in mapBindings and a matching cast below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flow_interest, 1);
        sViewsWithIds.put(R.id.layout_bio, 2);
        sViewsWithIds.put(R.id.layout_birthday, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.layout_name, 5);
        sViewsWithIds.put(R.id.tv_bio, 6);
        sViewsWithIds.put(R.id.tv_birthday, 7);
        sViewsWithIds.put(R.id.tv_constellation, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_name_count, 10);
    }

    public LayoutOtherPartBindingImpl(DataBindingComponent component, View root) {
        // Eleven slots cover index 10, the highest one listed; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private LayoutOtherPartBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TagFlowLayout) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10]);
        root.setTag(null);
        setRootTag(root);
    }
}
