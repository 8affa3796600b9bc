/*
 * Gives typed access to thirteen views of the moments detail header layout. They include a
 * MomentsTextView, a MomentsImageLayout, a LottieAnimationView and a RecyclerView, alongside
 * TextViews and plain Views. The binding only inflates and has no bind entry point, and the
 * one-argument inflate gives the header no parent. The Impl resolves the views and passes them in
 * a fixed order.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.R;
import com.talrilor.live.module.moments.widget.MomentsTextView;
import com.talrilor.live.ui.widget.MomentsImageLayout;

import static androidx.databinding.DataBindingUtil.getDefaultComponent;

public abstract class MomentsDetailHeaderBinding extends ViewDataBinding {
    public final TextView commentsCountText;
    public final View commentsHeader;
    public final TextView commentText;
    public final MomentsTextView contentText;
    public final MomentsImageLayout imageLayout;
    public final LottieAnimationView likeAnimView;
    public final TextView likesCountText;
    public final View likesDivider;
    public final View likesLayout;
    public final RecyclerView likesRecyclerView;
    public final TextView likeText;
    public final View moreLikesButton;
    public final TextView timeText;

    /**
     * Parameter order matches the Impl's slots 1 to 13. A field is null when its id is missing
     * from the layout.
     */
    protected MomentsDetailHeaderBinding(Object component, View root, int localFieldCount, TextView commentsCountText, View commentsHeader, TextView commentText, MomentsTextView contentText, MomentsImageLayout imageLayout, LottieAnimationView likeAnimView, TextView likesCountText, View likesDivider, View likesLayout, RecyclerView likesRecyclerView, TextView likeText, View moreLikesButton, TextView timeText) {
        super(component, root, localFieldCount);
        this.commentsCountText = commentsCountText;
        this.commentsHeader = commentsHeader;
        this.commentText = commentText;
        this.contentText = contentText;
        this.imageLayout = imageLayout;
        this.likeAnimView = likeAnimView;
        this.likesCountText = likesCountText;
        this.likesDivider = likesDivider;
        this.likesLayout = likesLayout;
        this.likesRecyclerView = likesRecyclerView;
        this.likeText = likeText;
        this.moreLikesButton = moreLikesButton;
        this.timeText = timeText;
    }

    /**
     * Because root is null, the layout_ attributes on the layout's root are not applied. A caller
     * that needs LayoutParams must set them itself.
     */
    public static MomentsDetailHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, a non-null root supplies layout params only.
     */
    public static MomentsDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.moments_detail_header, root, attachToRoot, getDefaultComponent());
    }
}
