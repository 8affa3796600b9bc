package com.talrilor.live.ui.base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView row that keeps its data binding; subclasses fill it in convert(). */
public class BaseViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;
    public final Context context;
    /** The item last bound. */
    public T data;

    public BaseViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public void convert(T data) {
        this.data = data;
    }
}
