/*
 * Locates four views by id in one pass over the root's view tree, hands them to the base class,
 * then clears the root's plain tag and stores this binding on the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogMomentDeleteBindingImpl extends DialogMomentDeleteBinding {
    /**
     * View id to slot index; slots 1 to 4 match the constructor's cast order, so changing one side
     * alone swaps views between fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.confirm, 3);
        sViewsWithIds.put(R.id.content, 4);
    }

    public DialogMomentDeleteBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogMomentDeleteBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
