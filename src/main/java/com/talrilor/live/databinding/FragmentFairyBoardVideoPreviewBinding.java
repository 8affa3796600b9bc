/*
 * Binding base for fragment_fairy_board_video_preview with no view fields; the subclass supplies
 * the observed field count.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentFairyBoardVideoPreviewBinding extends ViewDataBinding {
    protected FragmentFairyBoardVideoPreviewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates through DataBindingUtil using the default component, which stays null unless the
     * app set one.
     */
    public static FragmentFairyBoardVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_fairy_board_video_preview, root, attachToRoot, getDefaultComponent());
    }
}
