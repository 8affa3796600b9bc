/*
 * Abstract binding for layout item_fairy_board_style_video with no child view fields; callers
 * obtain it through inflate.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class ItemFairyBoardStyleVideoBinding extends ViewDataBinding {
    protected ItemFairyBoardStyleVideoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates through the default DataBindingComponent; attachToRoot true puts the view inside
     * root, false keeps it detached with root's layout parameters.
     */
    public static ItemFairyBoardStyleVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_fairy_board_style_video, root, attachToRoot, getDefaultComponent());
    }
}
