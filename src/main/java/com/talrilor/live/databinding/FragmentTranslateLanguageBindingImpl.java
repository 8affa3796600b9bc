/*
 * Builds the binding for the translate-language screen from an inflated view tree. A static table
 * maps each view id to a slot, and mapBindings fills an array of views according to that table.
 * The private constructor then casts the slots and passes them to the parent in its parameter
 * order, after which the root's plain tag gives way to the binding itself.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.SlideBar;

public class FragmentTranslateLanguageBindingImpl extends FragmentTranslateLanguageBinding {
    /**
     * Id-to-slot table: each slot number must equal the index the private constructor reads, so
     * adding a view means an entry here and an argument there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_save, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.rv_languages, 5);
        sViewsWithIds.put(R.id.slide_bar, 6);
        sViewsWithIds.put(R.id.status_bar_view, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
    }

    public FragmentTranslateLanguageBindingImpl(DataBindingComponent component, View root) {
        // The array length 9 is the highest slot, 8, plus one; slot 0 is not read here.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private FragmentTranslateLanguageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (View) bindings[1],
                (EditText) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                // The speak-language screen reads the list and save button as recyclerView and
                // tvSave, the translate one as rvLanguages and btnSave: the same two views.
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[5],
                (SlideBar) bindings[6],
                (View) bindings[7],
                (View) bindings[1],
                (TextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
    }
}
