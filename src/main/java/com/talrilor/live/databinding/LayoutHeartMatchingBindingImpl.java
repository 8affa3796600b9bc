/*
 * Builds the heart matching binding by walking the root once to collect twenty-one views by id
 * into an array, then passing each slot, cast to its declared type, to the parent constructor, and
 * finally tagging the root with this binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;

public class LayoutHeartMatchingBindingImpl extends LayoutHeartMatchingBinding {
    /**
     * Static, so built once per class; ids map to slots 1 to 21, which is why mapBindings is asked
     * for 22 slots and slot 0 is never read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lhm_b, 1);
        sViewsWithIds.put(R.id.lhm_c, 2);
        sViewsWithIds.put(R.id.lhm_d, 3);
        sViewsWithIds.put(R.id.lhm_f, 4);
        sViewsWithIds.put(R.id.lhm_g, 5);
        sViewsWithIds.put(R.id.lhm_h, 6);
        sViewsWithIds.put(R.id.lhm_i, 7);
        sViewsWithIds.put(R.id.lhm_l, 8);
        sViewsWithIds.put(R.id.lhm_m, 9);
        sViewsWithIds.put(R.id.lhm_n, 10);
        sViewsWithIds.put(R.id.lhm_o, 11);
        sViewsWithIds.put(R.id.lhm_p, 12);
        sViewsWithIds.put(R.id.lhm_q, 13);
        sViewsWithIds.put(R.id.lhm_r, 14);
        sViewsWithIds.put(R.id.lhm_s, 15);
        sViewsWithIds.put(R.id.lhm_t, 16);
        sViewsWithIds.put(R.id.lhm_u, 17);
        sViewsWithIds.put(R.id.lhm_v, 18);
        sViewsWithIds.put(R.id.lhm_w, 19);
        sViewsWithIds.put(R.id.lhm_x, 20);
        sViewsWithIds.put(R.id.lhm_z, 21);
    }

    public LayoutHeartMatchingBindingImpl(DataBindingComponent component, View root) {
        // The array must exist before super is called, and Java forbids statements ahead of super,
        // so the lookup runs as an argument of the private constructor.
        this(component, root, mapBindings(component, root, 22, null, sViewsWithIds));
    }

    private LayoutHeartMatchingBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order must match the parent's parameter order: R.id.lhm_r sits at slot 14, is cast
        // to TextureView and lands in the fourteenth view parameter, r. A mismatched type throws
        // ClassCastException; an unfilled slot passes null.
        super(component, root, 0,
                (LottieAnimationView) bindings[1],
                (LottieAnimationView) bindings[2],
                (ImageView) bindings[3],
                (View) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (View) bindings[10],
                (View) bindings[11],
                (ProgressBar) bindings[12],
                (ProgressBar) bindings[13],
                (TextureView) bindings[14],
                (TextView) bindings[15],
                (View) bindings[16],
                (TextView) bindings[17],
                (View) bindings[18],
                (TextView) bindings[19],
                (View) bindings[20],
                (FrameLayout) bindings[21]);
        root.setTag(null);
        setRootTag(root);
    }
}
