/*
 * Gives direct access to four views of item_translate_language through final fields, set once by
 * the constructor in the order ivSelected, layoutSection, tvName, tvSection from views its
 * subclass finds.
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

public abstract class ItemTranslateLanguageBinding extends ViewDataBinding {
    public final ImageView ivSelected;
    /**
     * Declared as plain View, so callers get only View methods on it.
     */
    public final View layoutSection;
    public final TextView tvName;
    public final TextView tvSection;

    protected ItemTranslateLanguageBinding(Object component, View root, int localFieldCount, ImageView ivSelected, View layoutSection, TextView tvName, TextView tvSection) {
        super(component, root, localFieldCount);
        this.ivSelected = ivSelected;
        this.layoutSection = layoutSection;
        this.tvName = tvName;
        this.tvSection = tvSection;
    }

    /**
     * Builds a new item_translate_language tree through data binding and returns its binding.
     */
    public static ItemTranslateLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_translate_language, root, attachToRoot, getDefaultComponent());
    }
}
