/*
 * Collects the fiery entry's five child views from the inflated tree by id. Each is cast to its
 * declared type and passed to the parent, so the three avatars arrive as ImageViews and the other
 * two as plain Views.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ConversationFieryBindingImpl extends ConversationFieryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the cast indices below; for example, red_dot at slot 5
        // becomes redDot.
        sViewsWithIds.put(R.id.avatar_first, 1);
        sViewsWithIds.put(R.id.avatar_second, 2);
        sViewsWithIds.put(R.id.avatar_third, 3);
        sViewsWithIds.put(R.id.fiery_entrance, 4);
        sViewsWithIds.put(R.id.red_dot, 5);
    }

    public ConversationFieryBindingImpl(DataBindingComponent component, View root) {
        // Array length 6 covers slots 0 to 5, and slot 0 is never read.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ConversationFieryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (View) bindings[4],
                (View) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }
}
