/*
 * Turns an inflated fragment_profile tree into a FragmentProfileBinding. sViewsWithIds gives each
 * of seven view ids a slot, mapBindings fills an eight-slot array, and the private constructor
 * casts slots 1 to 7 in order.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_view, 1);
        sViewsWithIds.put(R.id.photo_list, 2);
        sViewsWithIds.put(R.id.info_container, 3);
        sViewsWithIds.put(R.id.moments_container, 4);
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.add_friend_button, 6);
        sViewsWithIds.put(R.id.video_call_button, 7);
    }

    public FragmentProfileBindingImpl(DataBindingComponent component, View root) {
        // 8 is one more than the top slot, 7. Slot 0 is not read here.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // For example, slot 5, the action_bar view, is cast to LinearLayout. If the layout puts
        // that id on another view type, the cast throws when the binding is built.
        super(component, root, 0,
                (ImageView) bindings[1],
                (RecyclerView) bindings[2],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }
}
