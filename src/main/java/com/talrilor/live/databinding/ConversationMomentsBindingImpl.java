/*
 * Finds the moments entry's three child views by id through the static table and casts them to
 * ImageView, TextView and View in slot order before passing them to the parent.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ConversationMomentsBindingImpl extends ConversationMomentsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.latest_avatar, 1);
        sViewsWithIds.put(R.id.message_count_text, 2);
        sViewsWithIds.put(R.id.new_moment_dot, 3);
    }

    public ConversationMomentsBindingImpl(DataBindingComponent component, View root) {
        // Four slots are used: 0 is never read and 1 to 3 follow the table, so message_count_text
        // at slot 2 becomes messageCountText.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private ConversationMomentsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (View) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
