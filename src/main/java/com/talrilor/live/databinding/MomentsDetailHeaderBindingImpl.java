/*
 * Builds the moments detail header binding in one pass. mapBindings walks the root and places each
 * of the thirteen listed ids in its slot. The private constructor then casts every slot to the
 * parent's field type and registers itself as the root's binding.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.module.moments.widget.MomentsTextView;
import com.talrilor.live.ui.widget.MomentsImageLayout;

public class MomentsDetailHeaderBindingImpl extends MomentsDetailHeaderBinding {
    /**
     * Slot numbers fix both the array position and the cast below. Adding an id means a new slot,
     * a larger count in mapBindings and a matching parameter in the parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comments_count_text, 1);
        sViewsWithIds.put(R.id.comments_header, 2);
        sViewsWithIds.put(R.id.comment_text, 3);
        sViewsWithIds.put(R.id.content_text, 4);
        sViewsWithIds.put(R.id.image_layout, 5);
        sViewsWithIds.put(R.id.like_anim_view, 6);
        sViewsWithIds.put(R.id.likes_count_text, 7);
        sViewsWithIds.put(R.id.likes_divider, 8);
        sViewsWithIds.put(R.id.likes_layout, 9);
        sViewsWithIds.put(R.id.likes_recycler_view, 10);
        sViewsWithIds.put(R.id.like_text, 11);
        sViewsWithIds.put(R.id.more_likes_button, 12);
        sViewsWithIds.put(R.id.time_text, 13);
    }

    public MomentsDetailHeaderBindingImpl(DataBindingComponent component, View root) {
        // Fourteen slots fit index 13, the highest one listed; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private MomentsDetailHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (MomentsTextView) bindings[4],
                (MomentsImageLayout) bindings[5],
                (LottieAnimationView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8],
                (View) bindings[9],
                (RecyclerView) bindings[10],
                (TextView) bindings[11],
                (View) bindings[12],
                (TextView) bindings[13]);
        // The plain tag is cleared, then setRootTag records the binding so
        // DataBindingUtil.getBinding can find it.
        root.setTag(null);
        setRootTag(root);
    }
}
