package com.common.architecture.base.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over an ObservableList whose rows are data-binding layouts. The caller
 * keeps the adapter in step with the list (e.g. with an OnListChangedCallback); a tap on a row
 * reports the item and its position to the item click listener.
 */
public abstract class BaseBindAdapter<T> extends RecyclerView.Adapter<BaseBindAdapter.BindViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected final Context context;
    protected final ObservableList<T> items;
    protected OnItemClickListener<T> mItemClickListener;

    public BaseBindAdapter(Context context, ObservableList<T> items) {
        this.context = context;
        this.items = items;
    }

    /** The row layout for a view type. */
    @LayoutRes
    protected abstract int getLayoutItemId(int viewType);

    /** Fills the row's binding with the item at position. */
    protected abstract void onBindItem(ViewDataBinding binding, T item, int position);

    public void setItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutItemId(viewType), parent, false);
        return new BindViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {
        T item = items.get(position);
        holder.binding.getRoot().setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(items.get(current), current);
            }
        });
        onBindItem(holder.binding, item, position);
        holder.binding.executePendingBindings();
    }

    public static class BindViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
