/*
 * Binds the login layout: one ID maps to slot 1, mapBindings fills a two-slot array, and the
 * constructor casts slot 1 to TextView.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.talrilor.live.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_login, 1);
    }

    public ActivityLoginBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextView) bindings[1]);
        // The tag is cleared before setRootTag so the binding's own entry is the one that stays on
        // the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
