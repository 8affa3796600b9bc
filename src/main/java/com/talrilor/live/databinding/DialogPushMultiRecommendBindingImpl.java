/*
 * Finds two views by id in a single pass over the root's tree, casts them into the base fields,
 * then clears the root's plain tag and stores this binding on it.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogPushMultiRecommendBindingImpl extends DialogPushMultiRecommendBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.host_list, 2);
    }

    public DialogPushMultiRecommendBindingImpl(DataBindingComponent component, View root) {
        // Length 3 holds slots 0 to 2; slot 0 is not read by this class.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private DialogPushMultiRecommendBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (LinearLayout) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
