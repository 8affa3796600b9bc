/*
 * Finds the four child views of the call-connect layout by id in one mapBindings pass, then passes
 * them to the parent constructor, each cast to its type.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class FragmentCallConnectBindingImpl extends FragmentCallConnectBinding {
    /**
     * Slot indices 1 to 4 must line up with the cast order below; a mismatch causes a
     * ClassCastException or assigns a view to the wrong field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_hang_up, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
    }

    public FragmentCallConnectBindingImpl(DataBindingComponent component, View root) {
        // Array size 5 covers slots 0 to 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentCallConnectBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
