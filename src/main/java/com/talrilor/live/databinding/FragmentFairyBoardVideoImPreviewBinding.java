/*
 * Declares the binding type for fragment_fairy_board_video_im_preview, which exposes no child
 * views.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentFairyBoardVideoImPreviewBinding extends ViewDataBinding {
    /**
     * localFieldCount is forwarded as given; the subclass passes 0, so no observable fields are
     * tracked.
     */
    protected FragmentFairyBoardVideoImPreviewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /**
     * Inflates with the default component; root may be null when attachToRoot is false.
     */
    public static FragmentFairyBoardVideoImPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_fairy_board_video_im_preview, root, attachToRoot, getDefaultComponent());
    }
}
