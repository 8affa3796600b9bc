/*
 * Abstract binding for the fragment_call_connect layout that keeps final references to four child
 * views, one ImageView and three TextViews, each set once by the constructor.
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

public abstract class FragmentCallConnectBinding extends ViewDataBinding {
    public final ImageView ivAvatar;
    /**
     * This field is typed as TextView despite its prefix, so TextView methods such as setText
     * apply to it directly.
     */
    public final TextView ivHangUp;
    public final TextView tvName;
    public final TextView tvState;

    protected FragmentCallConnectBinding(Object component, View root, int localFieldCount, ImageView ivAvatar, TextView ivHangUp, TextView tvName, TextView tvState) {
        super(component, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivHangUp = ivHangUp;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    /**
     * Inflates the layout through inflateInternal with the default component.
     */
    public static FragmentCallConnectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_call_connect, root, attachToRoot, getDefaultComponent());
    }
}
