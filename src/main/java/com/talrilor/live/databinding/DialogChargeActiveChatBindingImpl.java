/*
 * Concrete binding that finds the eight id-tagged views of the layout in one walk of the tree and
 * hands them to the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogChargeActiveChatBindingImpl extends DialogChargeActiveChatBinding {
    /**
     * Maps each view id to its slot in the bindings array; a slot here must match the index cast
     * for the same field in the private constructor below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_btn, 1);
        sViewsWithIds.put(R.id.charge_btn, 2);
        sViewsWithIds.put(R.id.gift_image_view, 3);
        sViewsWithIds.put(R.id.head_img, 4);
        sViewsWithIds.put(R.id.loading_pb, 5);
        sViewsWithIds.put(R.id.new_icon_tv, 6);
        sViewsWithIds.put(R.id.price_tv, 7);
        sViewsWithIds.put(R.id.wallet_tv, 8);
    }

    public DialogChargeActiveChatBindingImpl(DataBindingComponent component, View root) {
        // The size 9 covers the eight mapped slots, 1 to 8, plus slot 0, which this class never
        // reads.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    /**
     * Casts each slot to its parameter type; a slot whose id is not found stays null, and the
     * matching field is then null.
     */
    private DialogChargeActiveChatBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8]);
        // Clears the root's plain tag so app code can use it, then setRootTag records this binding
        // on the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
