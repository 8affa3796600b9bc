/*
 * Concrete binding that resolves the four id-tagged views of the layout in one pass and casts each
 * one to its field type.
 */
package com.talrilor.live.databinding;

import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.common.architecture.ui.widget.statelayout.StateView;
import com.talrilor.live.R;

public class DialogGoldNotEnoughBindingImpl extends DialogGoldNotEnoughBinding {
    /**
     * Slots 1 to 4 follow the parent's parameter order: item_container, iv_close, loading_layout,
     * rotate_view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.rotate_view, 4);
    }

    public DialogGoldNotEnoughBindingImpl(DataBindingComponent component, View root) {
        // The array size of 5 covers slots 1 to 4 plus the unused slot 0.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogGoldNotEnoughBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // If the view under loading_layout is not a StateView, this cast throws ClassCastException
        // while the binding is being built.
        super(component, root, 0,
                (LinearLayout) bindings[1],
                (View) bindings[2],
                (StateView) bindings[3],
                (View) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
