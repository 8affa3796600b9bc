/*
 * Builds the invitation-code binding from an inflated root: a four-entry ID table tells
 * mapBindings where to put each view, and the private constructor casts slots 1 to 4 into the
 * typed fields.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.talrilor.live.R;

public class ActivityInvitationCodeBindingImpl extends ActivityInvitationCodeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    public ActivityInvitationCodeBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ActivityInvitationCodeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Passing 0 observable fields means this binding tracks no observable variables.
        super(component, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (EditText) bindings[3]
                , (TextView) bindings[4]);
        // Clearing the tag before setRootTag keeps the binding stored when setRootTag writes to
        // the plain tag.
        root.setTag(null);
        setRootTag(root);
    }
}
