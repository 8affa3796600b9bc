/*
 * Finds the one CommentsInputView by id while walking the root's views, passes it up, then clears
 * the root tag and stores this binding on the root.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.talrilor.live.module.moments.widget.CommentsInputView;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class DialogMomentSendCommentBindingImpl extends DialogMomentSendCommentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the only mapped id; slot 0 of the two-slot array is never read here.
        sViewsWithIds.put(R.id.comment_input, 1);
    }

    public DialogMomentSendCommentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private DialogMomentSendCommentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (CommentsInputView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
