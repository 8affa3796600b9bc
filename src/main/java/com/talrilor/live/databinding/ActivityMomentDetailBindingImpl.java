/*
 * Builds ActivityMomentDetailBinding by mapping ten view ids to slots 1 to 10. mapBindings gathers
 * the matching views into an 11-slot array, and each slot is cast in order into the superclass
 * constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;

public class ActivityMomentDetailBindingImpl extends ActivityMomentDetailBinding {
    /**
     * Each id's slot equals its position in the superclass parameter list; for example,
     * refresh_layout at 9 becomes the SwipeRefreshLayout argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.constellation_text, 3);
        sViewsWithIds.put(R.id.country_flag, 4);
        sViewsWithIds.put(R.id.country_text, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.status_bar_view, 10);
    }

    public ActivityMomentDetailBindingImpl(DataBindingComponent component, View root) {
        // 11 covers slots 0 to 10; slot 0 is not in the table.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private ActivityMomentDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A cast that does not match the inflated view's class fails here with ClassCastException.
        // localFieldCount is 0 because nothing is observed.
        super(component, root, 0,
                (AvatarWithFrame) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (View) bindings[6],
                (TextView) bindings[7],
                (RecyclerView) bindings[8],
                (SwipeRefreshLayout) bindings[9],
                (View) bindings[10]);
        root.setTag(null);
        setRootTag(root);
    }
}
