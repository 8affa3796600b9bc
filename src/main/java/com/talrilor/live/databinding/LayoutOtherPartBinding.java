/*
 * Exposes views of the other-part layout as public final fields: one TagFlowLayout, four container
 * Views and five TextViews. The binding can either inflate that layout fresh or bind a view
 * already inflated from it. Both paths go through the default component, and the Impl resolves the
 * view references.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.flowlayout.TagFlowLayout;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class LayoutOtherPartBinding extends ViewDataBinding {
    public final TagFlowLayout flowInterest;
    public final View layoutBio;
    public final View layoutBirthday;
    public final View layoutContent;
    public final View layoutName;
    public final TextView tvBio;
    public final TextView tvBirthday;
    public final TextView tvConstellation;
    public final TextView tvName;
    public final TextView tvNameCount;

    /**
     * Fields are assigned in the same order as the Impl's slots 1 to 10. A field is null if its id
     * is absent from the layout.
     */
    protected LayoutOtherPartBinding(Object component, View root, int localFieldCount, TagFlowLayout flowInterest, View layoutBio, View layoutBirthday, View layoutContent, View layoutName, TextView tvBio, TextView tvBirthday, TextView tvConstellation, TextView tvName, TextView tvNameCount) {
        super(component, root, localFieldCount);
        this.flowInterest = flowInterest;
        this.layoutBio = layoutBio;
        this.layoutBirthday = layoutBirthday;
        this.layoutContent = layoutContent;
        this.layoutName = layoutName;
        this.tvBio = tvBio;
        this.tvBirthday = tvBirthday;
        this.tvConstellation = tvConstellation;
        this.tvName = tvName;
        this.tvNameCount = tvNameCount;
    }

    public static LayoutOtherPartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_other_part, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from R.layout.layout_other_part instead of inflating a new
     * one, and casts the result to this type.
     */
    public static LayoutOtherPartBinding bind(View view) {
        return (LayoutOtherPartBinding) bind(getDefaultComponent(), view, R.layout.layout_other_part);
    }
}
