/*
 * Binds the black-list layout's views: a static ID-to-slot table drives mapBindings through the
 * view tree, and the private constructor casts each filled slot into its typed field.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.talrilor.live.R;

public class ActivityBlackListBindingImpl extends ActivityBlackListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rv_black_list, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }

    public ActivityBlackListBindingImpl(DataBindingComponent component, View root) {
        // Length 5 is the highest slot, 4, plus one; slot 0 is never read, and an ID missing from
        // the tree leaves its slot, and so its field, null.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ActivityBlackListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
