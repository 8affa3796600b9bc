/*
 * Finds the web screen's child views by id and passes them up as typed fields. The static table
 * maps each id to a slot, mapBindings fills an array of those slots from the inflated tree, and
 * the private constructor casts each slot.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.talrilor.live.R;
import com.talrilor.live.ui.widget.WebProgressBar;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 and must match the cast indices in the private constructor. Slot
        // 0 is never read, which is why the array has length 6.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.web_view, 5);
    }

    public ActivityWebviewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ActivityWebviewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (WebProgressBar) bindings[4]
                , (WebView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }
}
