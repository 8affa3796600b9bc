/*
 * Finds eleven views by id in one walk of the root's view tree, casts each to the type its base
 * field expects, passes them up in slot order, and finally clears the root's plain tag and stores
 * this binding on the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogPushSimulationCallBindingImpl extends DialogPushSimulationCallBinding {
    /**
     * Slot numbers 1 to 11 are the indexes read in the constructor below; adding a view means a
     * new id, a new slot and a larger array length.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_answer, 1);
        sViewsWithIds.put(R.id.iv_halo, 2);
        sViewsWithIds.put(R.id.iv_hang_up, 3);
        sViewsWithIds.put(R.id.iv_other_avatar, 4);
        sViewsWithIds.put(R.id.iv_ring, 5);
        sViewsWithIds.put(R.id.iv_self_avatar, 6);
        sViewsWithIds.put(R.id.tv_call_tip, 7);
        sViewsWithIds.put(R.id.tv_dialing, 8);
        sViewsWithIds.put(R.id.tv_phone_type, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.v_ripple, 11);
    }

    public DialogPushSimulationCallBindingImpl(DataBindingComponent component, View root) {
        // Length 12 spans slots 0 to 11; a slot of 12 would fall outside the array.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private DialogPushSimulationCallBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (View) bindings[11]);
        root.setTag(null);
        setRootTag(root);
    }
}
