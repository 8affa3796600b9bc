/*
 * Looks up the single banner ad container by id through a one-entry table and casts it to
 * BannerAdLimitViewGroup. The view is then passed to the parent constructor.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import com.talrilor.live.module.message.BannerAdLimitViewGroup;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;

public class ConversationBannerBindingImpl extends ConversationBannerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner_ad_container, 1);
    }

    public ConversationBannerBindingImpl(DataBindingComponent component, View root) {
        // Two slots are used: slot 0 is never read and slot 1 holds the container, or null if the
        // layout lacks banner_ad_container.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ConversationBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (BannerAdLimitViewGroup) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
