/*
 * Fills the fields of ActivityMineProfileBinding. A static table gives each of 29 view ids a slot
 * from 1 to 29, and mapBindings collects the matching views from the root's tree into a 30-slot
 * array. The private constructor casts the slots in order into the superclass constructor, and the
 * binding then registers itself on the root view.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class ActivityMineProfileBindingImpl extends ActivityMineProfileBinding {
    /**
     * Shared by all instances; it is built once when the class loads and only read afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must follow the superclass parameter order: amp_b at 1 becomes the
        // LottieAnimationView, amp_c at 2 the first Banner, and amp_y2 at 29 the second Banner.
        sViewsWithIds.put(R.id.amp_b, 1);
        sViewsWithIds.put(R.id.amp_c, 2);
        sViewsWithIds.put(R.id.amp_e, 3);
        sViewsWithIds.put(R.id.amp_f, 4);
        sViewsWithIds.put(R.id.amp_g, 5);
        sViewsWithIds.put(R.id.amp_h, 6);
        sViewsWithIds.put(R.id.amp_i, 7);
        sViewsWithIds.put(R.id.amp_l, 8);
        sViewsWithIds.put(R.id.amp_m, 9);
        sViewsWithIds.put(R.id.amp_n, 10);
        sViewsWithIds.put(R.id.amp_o, 11);
        sViewsWithIds.put(R.id.amp_s, 12);
        sViewsWithIds.put(R.id.amp_u, 13);
        sViewsWithIds.put(R.id.amp_v, 14);
        sViewsWithIds.put(R.id.amp_z, 15);
        sViewsWithIds.put(R.id.amp_b2, 16);
        sViewsWithIds.put(R.id.amp_c2, 17);
        sViewsWithIds.put(R.id.amp_d2, 18);
        sViewsWithIds.put(R.id.amp_e2, 19);
        sViewsWithIds.put(R.id.amp_h2, 20);
        sViewsWithIds.put(R.id.amp_i2, 21);
        sViewsWithIds.put(R.id.amp_j2, 22);
        sViewsWithIds.put(R.id.amp_k2, 23);
        sViewsWithIds.put(R.id.amp_o2, 24);
        sViewsWithIds.put(R.id.amp_u2, 25);
        sViewsWithIds.put(R.id.amp_v2, 26);
        sViewsWithIds.put(R.id.amp_w2, 27);
        sViewsWithIds.put(R.id.amp_x2, 28);
        sViewsWithIds.put(R.id.amp_y2, 29);
    }

    public ActivityMineProfileBindingImpl(DataBindingComponent component, View root) {
        // The array length of 30 is one more than the highest slot, 29, because slot 0 is left
        // outside the table.
        this(component, root, mapBindings(component, root, 30, null, sViewsWithIds));
    }

    private ActivityMineProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A view whose class differs from its cast throws ClassCastException here. A missing view
        // passes null through to its field.
        super(component, root, 0,
                (LottieAnimationView) bindings[1],
                (Banner) bindings[2],
                (CircleIndicator) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (TextView) bindings[8],
                (View) bindings[9],
                (View) bindings[10],
                (View) bindings[11],
                (AvatarWithFrame) bindings[12],
                (View) bindings[13],
                (View) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (View) bindings[19],
                (View) bindings[20],
                (View) bindings[21],
                (View) bindings[22],
                (View) bindings[23],
                (View) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (Banner) bindings[29]);
        // Order matters: the tag is cleared first, then setRootTag links this binding to the root
        // so it can be found from that view.
        root.setTag(null);
        setRootTag(root);
    }
}
