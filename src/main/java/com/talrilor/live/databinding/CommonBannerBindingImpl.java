/*
 * Collects the banner, its container and the indicator from the inflated tree through a
 * three-entry id table. Each slot is cast to its widget type and passed to the parent.
 */
package com.talrilor.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.talrilor.live.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class CommonBannerBindingImpl extends CommonBannerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.banner_container, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public CommonBannerBindingImpl(DataBindingComponent component, View root) {
        // The array has four slots: index 0 is never read, and slots 1 to 3 match the table. A
        // missing id leaves its field null.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private CommonBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (Banner) bindings[1],
                (View) bindings[2],
                (CircleIndicator) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
