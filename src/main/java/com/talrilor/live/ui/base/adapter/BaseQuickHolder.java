package com.talrilor.live.ui.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * A BaseQuickAdapter row that keeps its data binding; subclasses fill it in convert(), which
 * also keeps the bound item. The adapter forwards attach and detach to the on*Window hooks.
 */
public class BaseQuickHolder<T, B extends ViewDataBinding> extends BaseViewHolder {

    public final B binding;
    protected final Context mContext;
    /** The item last bound. */
    public T item;

    public BaseQuickHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.mContext = binding.getRoot().getContext();
    }

    public void convert(T item) {
        this.item = item;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
