/*
 * Collects the thirteen id'd views of the home store layout in one walk of the root, hands them
 * cast to the parent constructor, and tags the root with this binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;

public class LayoutHomeStoreTestABindingImpl extends LayoutHomeStoreTestABinding {
    /**
     * Ids take slots 1 to 13, so mapBindings gets a length of 14 and slot 0 is not read; the map
     * is static and private to this class, so the same id in another binding's map does not clash.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.asset_text, 1);
        sViewsWithIds.put(R.id.discount_layout, 2);
        sViewsWithIds.put(R.id.discount_time_text, 3);
        sViewsWithIds.put(R.id.gender_filter_layout, 4);
        sViewsWithIds.put(R.id.gender_icon, 5);
        sViewsWithIds.put(R.id.gender_text, 6);
        sViewsWithIds.put(R.id.right_box, 7);
        sViewsWithIds.put(R.id.secondary_entry, 8);
        sViewsWithIds.put(R.id.secondary_entry_divider, 9);
        sViewsWithIds.put(R.id.store_anim_view, 10);
        sViewsWithIds.put(R.id.store_button, 11);
        sViewsWithIds.put(R.id.store_container, 12);
        sViewsWithIds.put(R.id.gender_anim_view, 13);
    }

    public LayoutHomeStoreTestABindingImpl(DataBindingComponent component, View root) {
        // Runs the lookup as a constructor argument since Java allows nothing before super.
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private LayoutHomeStoreTestABindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 10, from R.id.store_anim_view, is cast to LottieAnimationView and becomes
        // storeAnimView; each cast must match the parameter at the same position or a
        // ClassCastException is thrown.
        super(component, root, 0,
                (TextView) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (View) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (LottieAnimationView) bindings[10],
                (View) bindings[11],
                (View) bindings[12],
                (LottieAnimationView) bindings[13]);
        root.setTag(null);
        setRootTag(root);
    }
}
