/*
 * Exposes four views of item_setting_text in final fields; inflate builds a new tree and bind
 * wraps one already inflated from this layout, and either way the subclass finds the views for the
 * constructor to store.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemSettingTextBinding extends ViewDataBinding {
    public final ImageView ivArrow;
    /**
     * Typed only as View, so callers get just View methods on it.
     */
    public final View layoutItem;
    public final TextView tvTitle;
    public final TextView tvValue;

    protected ItemSettingTextBinding(Object component, View root, int localFieldCount, ImageView ivArrow, View layoutItem, TextView tvTitle, TextView tvValue) {
        super(component, root, localFieldCount);
        this.ivArrow = ivArrow;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    public static ItemSettingTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_setting_text, root, attachToRoot, getDefaultComponent());
    }

    /**
     * Wraps an existing view from item_setting_text; the layout id selects the binding class,
     * which is why the cast to this type holds.
     */
    public static ItemSettingTextBinding bind(View view) {
        return (ItemSettingTextBinding) bind(getDefaultComponent(), view, R.layout.item_setting_text);
    }
}
