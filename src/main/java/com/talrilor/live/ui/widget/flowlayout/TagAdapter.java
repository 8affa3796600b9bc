package com.talrilor.live.ui.widget.flowlayout;

import android.view.View;

import java.util.List;

/** The tags of a TagFlowLayout: a view for each item, and which items start selected. */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the item starts selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
