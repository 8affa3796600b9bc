/*
 * Exposes ten views of the fragment_translate_language layout as final fields, among them a search
 * EditText, two RecyclerViews and a SlideBar. A concrete binding resolves them after inflation and
 * hands them to the protected constructor, which stores each one once. inflate is the entry point
 * and uses the default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;
import com.talrilor.live.ui.widget.SlideBar;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentTranslateLanguageBinding extends ViewDataBinding {
    public final View btnSave;
    public final EditText etSearch;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView recyclerView;
    public final RecyclerView rvLanguages;
    public final SlideBar slideBar;
    public final View statusBarView;
    public final View tvSave;
    public final TextView tvTitle;

    /**
     * The parameter order must match the slot order of the casts in the binding that calls it.
     * recyclerView and rvLanguages share the type RecyclerView, so swapping them would compile and
     * raise no error, yet put each list in the other's field.
     */
    protected FragmentTranslateLanguageBinding(Object component, View root, int localFieldCount, View btnSave, EditText etSearch, ImageView ivBack, ImageView ivClear, RecyclerView recyclerView, RecyclerView rvLanguages, SlideBar slideBar, View statusBarView, View tvSave, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnSave = btnSave;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.rvLanguages = rvLanguages;
        this.slideBar = slideBar;
        this.statusBarView = statusBarView;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    public static FragmentTranslateLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_translate_language, root, attachToRoot, getDefaultComponent());
    }
}
