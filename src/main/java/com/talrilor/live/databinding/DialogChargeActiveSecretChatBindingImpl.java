/*
 * Concrete binding that locates six id-tagged views in one walk of the tree and passes them, cast
 * to their field types, to the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogChargeActiveSecretChatBindingImpl extends DialogChargeActiveSecretChatBinding {
    /**
     * Id-to-slot table; each slot number must equal the bindings index cast for the same field
     * below, for example price_tv at 6 feeds priceTv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_btn, 1);
        sViewsWithIds.put(R.id.charge_btn, 2);
        sViewsWithIds.put(R.id.gift_image_view, 3);
        sViewsWithIds.put(R.id.loading_pb, 4);
        sViewsWithIds.put(R.id.new_icon_tv, 5);
        sViewsWithIds.put(R.id.price_tv, 6);
    }

    public DialogChargeActiveSecretChatBindingImpl(DataBindingComponent component, View root) {
        // The 7 slots are the six mapped ones, 1 to 6, plus slot 0, which is not used here.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private DialogChargeActiveSecretChatBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (TextView) bindings[6]);
        // Frees the root's plain tag and records this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }
}
