/*
 * Gathers the eighteen id'd views of the second home store layout in one pass over the root,
 * passes them cast to the parent constructor and attaches itself to the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.RoundLayout;
import com.talrilor.live.ui.widget.ShineView;

public class LayoutHomeStoreTestBBindingImpl extends LayoutHomeStoreTestBBinding {
    /**
     * Ids fill slots 1 to 18, hence 19 for mapBindings, with slot 0 unread; R.id.discount_layout
     * also appears in the other store binding's map, but each map belongs to its own class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_content, 1);
        sViewsWithIds.put(R.id.discount_layout, 2);
        sViewsWithIds.put(R.id.discount_tag, 3);
        sViewsWithIds.put(R.id.fade_view, 4);
        sViewsWithIds.put(R.id.gender_filter, 5);
        sViewsWithIds.put(R.id.iv_gender, 6);
        sViewsWithIds.put(R.id.page_tip, 7);
        sViewsWithIds.put(R.id.page_tip_icon, 8);
        sViewsWithIds.put(R.id.round_layout, 9);
        sViewsWithIds.put(R.id.shine_view, 10);
        sViewsWithIds.put(R.id.store_anim, 11);
        sViewsWithIds.put(R.id.store_card, 12);
        sViewsWithIds.put(R.id.store_entry, 13);
        sViewsWithIds.put(R.id.store_root, 14);
        sViewsWithIds.put(R.id.tv_asset, 15);
        sViewsWithIds.put(R.id.tv_gender, 16);
        sViewsWithIds.put(R.id.gender_anim, 17);
        sViewsWithIds.put(R.id.tv_countdown, 18);
    }

    public LayoutHomeStoreTestBBindingImpl(DataBindingComponent component, View root) {
        // The lookup sits in the this(...) argument because the array must exist before super
        // runs.
        this(component, root, mapBindings(component, root, 19, null, sViewsWithIds));
    }

    private LayoutHomeStoreTestBBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each slot is cast to its parameter's type in order: slot 9 from R.id.round_layout
        // becomes RoundLayout, slot 10 becomes ShineView; an unfilled slot keeps null.
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (ImageView) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (RoundLayout) bindings[9],
                (ShineView) bindings[10],
                (LottieAnimationView) bindings[11],
                (View) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (LottieAnimationView) bindings[17],
                (TextView) bindings[18]);
        // Clears the root's plain tag, then setRootTag stores this binding on the root so later
        // lookups from the view find it.
        root.setTag(null);
        setRootTag(root);
    }
}
