/*
 * Binds item_speak_language by mapping iv_check, section_header, tv_name and tv_section to slots 1
 * to 4 and casting the views mapBindings finds into the parent's fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ItemSpeakLanguageBindingImpl extends ItemSpeakLanguageBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.section_header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_section, 4);
    }

    public ItemSpeakLanguageBindingImpl(DataBindingComponent component, View root) {
        // Five slots: slot 0 is unmapped and slots 1 to 4 follow the parent's parameter order; an
        // absent id leaves its field null.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ItemSpeakLanguageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (View) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
