/*
 * Locates three views by id in a single walk of the root's tree, casts them to the base fields'
 * types, then clears the root's plain tag and stores this binding on it.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogPushAddFirendBindingImpl extends DialogPushAddFirendBinding {
    /**
     * Each id maps to a slot; slots 1 to 3 must line up with the cast order below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_button, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.host_list, 3);
    }

    public DialogPushAddFirendBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private DialogPushAddFirendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
