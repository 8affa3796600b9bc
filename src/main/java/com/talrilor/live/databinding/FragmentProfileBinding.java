/*
 * Exposes seven views of the fragment_profile layout as final fields: a back image, a photo
 * RecyclerView, two FrameLayout containers, a LinearLayout and two TextView buttons. The subclass
 * finds them after inflation and passes them to the protected constructor, which stores each one
 * once. inflate is the public way to build the binding.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talrilor.live.R;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    public final ImageView backView;
    public final RecyclerView photoList;
    public final FrameLayout infoContainer;
    public final FrameLayout momentsContainer;
    public final LinearLayout actionBar;
    public final TextView addFriendButton;
    public final TextView videoCallButton;

    /**
     * Parameters run in the same order as slots 1 to 7 in the subclass. A change to this list
     * needs the same change to its casts, or a view lands in the wrong field or a
     * ClassCastException is thrown.
     */
    protected FragmentProfileBinding(Object component, View root, int localFieldCount, ImageView backView, RecyclerView photoList, FrameLayout infoContainer, FrameLayout momentsContainer, LinearLayout actionBar, TextView addFriendButton, TextView videoCallButton) {
        super(component, root, localFieldCount);
        this.backView = backView;
        this.photoList = photoList;
        this.infoContainer = infoContainer;
        this.momentsContainer = momentsContainer;
        this.actionBar = actionBar;
        this.addFriendButton = addFriendButton;
        this.videoCallButton = videoCallButton;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, getDefaultComponent());
    }
}
