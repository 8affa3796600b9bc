/*
 * Holds the check image, section header, name text and section text of item_speak_language in
 * final fields, set once by the constructor in parameter order from views its subclass finds.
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

public abstract class ItemSpeakLanguageBinding extends ViewDataBinding {
    public final ImageView ivCheck;
    /**
     * Typed as plain View, so only View methods such as setVisibility apply to it.
     */
    public final View sectionHeader;
    public final TextView tvName;
    public final TextView tvSection;

    protected ItemSpeakLanguageBinding(Object component, View root, int localFieldCount, ImageView ivCheck, View sectionHeader, TextView tvName, TextView tvSection) {
        super(component, root, localFieldCount);
        this.ivCheck = ivCheck;
        this.sectionHeader = sectionHeader;
        this.tvName = tvName;
        this.tvSection = tvSection;
    }

    /**
     * Inflates item_speak_language and returns its binding; with attachToRoot false, root only
     * lends layout parameters.
     */
    public static ItemSpeakLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_speak_language, root, attachToRoot, getDefaultComponent());
    }
}
