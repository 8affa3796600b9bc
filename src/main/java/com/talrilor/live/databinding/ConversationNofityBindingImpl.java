/*
 * Looks up the close button by id through a one-entry table and passes it to the parent as a plain
 * View, without a narrower cast.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ConversationNofityBindingImpl extends ConversationNofityBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
    }

    public ConversationNofityBindingImpl(DataBindingComponent component, View root) {
        // Two slots are used: slot 0 is never read, and slot 1 stays null if close_button is
        // missing from the layout.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ConversationNofityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
