/*
 * Declares the view fields and the bindable HeartMatchViewModel of the live match layout binding.
 * The constructor fills each field once, in parameter order. The static inflate and bind methods
 * pass the layout resource id to ViewDataBinding, which builds the concrete subclass. The
 * overloads without a component forward using DataBindingUtil's default component.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.module.live.heart.HeartMatchViewModel;
import com.talrilor.live.ui.widget.SquircleImageView;
import com.talrilor.live.ui.widget.shimmer.fb.ShimmerFrameLayout;

public abstract class FragmentLiveMatchBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final SquircleImageView avatarView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Null until a subclass's setVm assigns it.
     */
    @Bindable
    public HeartMatchViewModel mVm;

    /**
     * The subclass passes views in exactly this order by slot index, so any change to this list
     * needs the same change to its casts.
     */
    public FragmentLiveMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView lottieView, ConstraintLayout container, SquircleImageView avatarView,
        ImageView iconView, ConstraintLayout contentLayout, ShimmerFrameLayout shimmerLayout,
        TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.container = container;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each subclass decides what storing a model does; FragmentLiveMatchBindingImpl only assigns
     * the field.
     */
    public abstract void setVm(@Nullable HeartMatchViewModel vm);

    @Nullable
    public HeartMatchViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the root view.
     */
    @NonNull
    public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This layout id also appears in the other inflate and in bind. All of them must name the
        // same layout for the cast in bind to hold.
        return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, 2131558659, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, 2131558659, null, false, component);
    }

    public static FragmentLiveMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The three-argument call resolves to the inherited ViewDataBinding.bind. The cast assumes
        // the view was inflated from this layout.
        return (FragmentLiveMatchBinding)bind(component, view, 2131558659);
    }
}
