package com.talrilor.live.ui.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** A BaseQuickAdapter row that keeps its data binding; subclasses fill it in convert(). */
public class BaseQuickHolder<T, B extends ViewDataBinding> extends BaseViewHolder {

    public final B binding;
    /** The context of the row's views. */
    public final Context context;
    protected final Context mContext;
    /** The item last bound. */
    public T item;

    public BaseQuickHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.mContext = context;
    }

    public void convert(T item) {
        this.item = item;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }
}
