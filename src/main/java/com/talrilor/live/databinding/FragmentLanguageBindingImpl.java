/*
 * Resolves the six language screen views by id and passes them, cast to their field types, to the
 * parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.talrilor.live.R;

public class FragmentLanguageBindingImpl extends FragmentLanguageBinding {
    /**
     * Slots 1 to 6 follow the parent's parameter order, so adding a view means a new id, a new
     * slot and a new argument in the same position.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.layout_translate, 3);
        sViewsWithIds.put(R.id.tv_translate_value, 4);
        sViewsWithIds.put(R.id.layout_speak, 5);
        sViewsWithIds.put(R.id.tv_speak_value, 6);
    }

    public FragmentLanguageBindingImpl(DataBindingComponent component, View root) {
        // Length 7 leaves room for slots 0 through 6.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    /**
     * Each cast must match what the layout holds at that id, or construction fails with a
     * ClassCastException.
     */
    private FragmentLanguageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
