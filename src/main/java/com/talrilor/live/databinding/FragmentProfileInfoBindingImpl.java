/*
 * Builds FragmentProfileInfoBinding from an inflated tree. The six ids each get a slot from 1 to
 * 6, mapBindings fills a seven-slot array, and the private constructor casts those slots in order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class FragmentProfileInfoBindingImpl extends FragmentProfileInfoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.age_text, 3);
        sViewsWithIds.put(R.id.country_text, 4);
        sViewsWithIds.put(R.id.bio_text, 5);
        sViewsWithIds.put(R.id.moments_count_text, 6);
    }

    public FragmentProfileInfoBindingImpl(DataBindingComponent component, View root) {
        // 7 is the top slot, 6, plus one. Slot 0 is not read, and a missing id leaves its slot and
        // field null.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentProfileInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        // Clears the root's plain tag. setRootTag then lets DataBindingUtil.getBinding find this
        // binding from root.
        root.setTag(null);
        setRootTag(root);
    }
}
