/*
 * Locates seven views by id in one pass over the root's tree, casts them to the base field types,
 * then clears the root's plain tag and stores this binding on it.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogPushSingleRecommendBindingImpl extends DialogPushSingleRecommendBinding {
    /**
     * Each id gets a slot from 1 to 7; for example, avatar_view at slot 2 is the one cast to
     * ImageView below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.info_text, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.title_text, 7);
    }

    public DialogPushSingleRecommendBindingImpl(DataBindingComponent component, View root) {
        // Eight slots cover indexes 0 to 7, one past the highest mapped slot.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private DialogPushSingleRecommendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }
}
