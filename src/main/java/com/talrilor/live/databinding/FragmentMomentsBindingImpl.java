/*
 * Resolves the ten moments views by id when constructed and hands them in slot order to the parent
 * binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

public class FragmentMomentsBindingImpl extends FragmentMomentsBinding {
    /**
     * Ids are listed alphabetically and numbered 1 to 10 in that order, matching the parent's
     * parameter order; a mismatch would hand a view to the wrong field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.empty_desc_text, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.empty_title_text, 4);
        sViewsWithIds.put(R.id.post_view, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.retry_button, 8);
        sViewsWithIds.put(R.id.status_bar_view, 9);
        sViewsWithIds.put(R.id.title_layout, 10);
    }

    public FragmentMomentsBindingImpl(DataBindingComponent component, View root) {
        // 11 slots cover indexes 0 to 10; a view missing from the layout leaves its slot, and so
        // its field, null.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    /**
     * Casts run in argument order; for example slot 7 must hold a SwipeRefreshLayout or
     * construction throws ClassCastException.
     */
    private FragmentMomentsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (View) bindings[3],
                (TextView) bindings[4],
                (View) bindings[5],
                (RecyclerView) bindings[6],
                (SwipeRefreshLayout) bindings[7],
                (TextView) bindings[8],
                (View) bindings[9],
                (View) bindings[10]);
        root.setTag(null);
        setRootTag(root);
    }
}
