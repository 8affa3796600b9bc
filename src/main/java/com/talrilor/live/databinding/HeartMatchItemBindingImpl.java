/*
 * Creates the heart_match_item binding. The table maps eight ids to slots 1 to 8, and mapBindings
 * fills a nine-element array from the inflated tree. The private constructor casts the slots in
 * parent parameter order, wrapping slots 4 and 5 in their nested bindings, and then the root's
 * plain tag is replaced by this binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class HeartMatchItemBindingImpl extends HeartMatchItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ctl_daily_limit, 1);
        sViewsWithIds.put(R.id.c_unlock, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.l_heart_macthing, 4);
        sViewsWithIds.put(R.id.l_heart_matched, 5);
        sViewsWithIds.put(R.id.v_close, 6);
        sViewsWithIds.put(R.id.v_report, 7);
        sViewsWithIds.put(R.id.v_status_bar_height, 8);
    }

    public HeartMatchItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private HeartMatchItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 must be a SwitchCompat and slot 3 an ImageView, or the cast throws
        // ClassCastException; slots 4 and 5 go through bind, so the parent receives bindings, not
        // views.
        super(component, root, 0,
                (View) bindings[1],
                (SwitchCompat) bindings[2],
                (ImageView) bindings[3],
                LayoutHeartMatchingBinding.bind((View) bindings[4]),
                LayoutHeartMatchSuccessBinding.bind((View) bindings[5]),
                (View) bindings[6],
                (View) bindings[7],
                (View) bindings[8]);
        root.setTag(null);
        setRootTag(root);
    }
}
