/*
 * Finds four views by id in one pass over the root's view tree, casts each into its base field,
 * then clears the root's plain tag and stores this binding there.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogPushFieryVideoBindingImpl extends DialogPushFieryVideoBinding {
    /**
     * The id-to-slot table is built once per class; its slot numbers are the indexes read in the
     * constructor below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.cover_view, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.watch_button, 4);
    }

    public DialogPushFieryVideoBindingImpl(DataBindingComponent component, View root) {
        // Array length 5 covers slots 0 to 4; null means no included layouts.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogPushFieryVideoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
