/*
 * Binds fragment_language and exposes six views as final fields: the status bar view, the back
 * ImageView, and translate and speak layouts, each paired with a value TextView.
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

public abstract class FragmentLanguageBinding extends ViewDataBinding {
    public final View statusBarView;
    public final ImageView ivBack;
    public final View layoutTranslate;
    public final TextView tvTranslateValue;
    public final View layoutSpeak;
    public final TextView tvSpeakValue;

    /**
     * Arguments arrive in the order the fields are declared and are stored one to one; the three
     * View-typed ones accept any view class.
     */
    protected FragmentLanguageBinding(Object component, View root, int localFieldCount, View statusBarView, ImageView ivBack, View layoutTranslate, TextView tvTranslateValue, View layoutSpeak, TextView tvSpeakValue) {
        super(component, root, localFieldCount);
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.layoutTranslate = layoutTranslate;
        this.tvTranslateValue = tvTranslateValue;
        this.layoutSpeak = layoutSpeak;
        this.tvSpeakValue = tvSpeakValue;
    }

    /**
     * Inflates with the default component and returns the binding registered for
     * fragment_language.
     */
    public static FragmentLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, getDefaultComponent());
    }
}
