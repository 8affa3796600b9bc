/*
 * Builds FragmentShopBinding from an inflated fragment_shop tree. sViewsWithIds gives seventeen
 * ids the slots 1 to 17, mapBindings fills an eighteen-slot array from the view hierarchy, and the
 * private constructor casts each slot to its field type in order. After the superclass has stored
 * the views, the root's tag is cleared and the binding is linked to the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.ShineView;

public class FragmentShopBindingImpl extends FragmentShopBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fs_b, 1);
        sViewsWithIds.put(R.id.fs_c, 2);
        sViewsWithIds.put(R.id.fs_d, 3);
        sViewsWithIds.put(R.id.fs_f, 4);
        sViewsWithIds.put(R.id.fs_k, 5);
        sViewsWithIds.put(R.id.fs_l, 6);
        sViewsWithIds.put(R.id.fs_n, 7);
        sViewsWithIds.put(R.id.fs_o, 8);
        sViewsWithIds.put(R.id.fs_q, 9);
        sViewsWithIds.put(R.id.fs_s, 10);
        sViewsWithIds.put(R.id.fs_u, 11);
        sViewsWithIds.put(R.id.fs_v, 12);
        sViewsWithIds.put(R.id.fs_w, 13);
        sViewsWithIds.put(R.id.fs_x, 14);
        sViewsWithIds.put(R.id.fs_y, 15);
        sViewsWithIds.put(R.id.fs_z, 16);
        // The seventeenth id is fs_a2, while its field is named A. Only the slot number ties an id
        // to a field, so the names need not match.
        sViewsWithIds.put(R.id.fs_a2, 17);
    }

    public FragmentShopBindingImpl(DataBindingComponent component, View root) {
        // 18 is the top slot, 17, plus one. Slot 0 is not read.
        this(component, root, mapBindings(component, root, 18, null, sViewsWithIds));
    }

    private FragmentShopBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (LottieAnimationView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (View) bindings[7],
                (ImageView) bindings[8],
                (TextView) bindings[9],
                (RecyclerView) bindings[10],
                (ShineView) bindings[11],
                (TextView) bindings[12],
                (View) bindings[13],
                (TextView) bindings[14],
                (StateView) bindings[15],
                (View) bindings[16],
                (TextView) bindings[17]);
        // setRootTag, called after clearing the tag, lets DataBindingUtil.getBinding find this
        // binding from root.
        root.setTag(null);
        setRootTag(root);
    }
}
