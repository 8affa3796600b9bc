/*
 * Declares the fields that every binding of the live fragment layout shares: one final reference
 * per mapped view, set once by the constructor, plus the bindable view model that subclasses store
 * through setVm. Callers get an instance through the static inflate and bind methods. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated ones. Those pass the layout resource id to ViewDataBinding, whose registered mapper
 * creates the concrete subclass.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.architecture.ui.widget.SlideLimitViewPager;
import com.talrilor.live.module.live.LiveViewModel;
import com.talrilor.live.ui.widget.AppTextureView;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.talrilor.live.ui.widget.SquareProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public abstract class FragmentLiveBinding extends ViewDataBinding {
    @NonNull
    public final AvatarWithFrame avatar;
    @NonNull
    public final Banner banner;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CircleIndicator circleIndicator;
    @NonNull
    public final ConstraintLayout leftContainer;
    @NonNull
    public final ConstraintLayout rightContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final LottieAnimationView giftAnimation;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout effectContainer;
    @NonNull
    public final LottieAnimationView matchAnimation;
    @NonNull
    public final ImageView micIcon;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LottieAnimationView reactionAnimation;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final ConstraintLayout infoContainer;
    @NonNull
    public final SmartTabLayout tabLayout;
    @NonNull
    public final LottieAnimationView liveAnimation;
    @NonNull
    public final View shadowView;
    @NonNull
    public final SquareProgressBar progressBar;
    @NonNull
    public final View maskView;
    @NonNull
    public final AppTextureView videoView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final SlideLimitViewPager contentPager;
    @NonNull
    public final FrameLayout loadingContainer;
    /**
     * Stays null until a subclass's setVm stores a model, and getVm returns it as is.
     */
    @Bindable
    public LiveViewModel mVm;

    /**
     * A subclass matches these parameters cast by cast against its slot array, so their order is
     * fixed. Adding, removing or reordering a view here means changing that subclass call the same
     * way. If two views of the same type were swapped, the code would still compile and would bind
     * the wrong views.
     */
    public FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarWithFrame avatar, Banner banner, View backgroundView, CardView cardView,
        CircleIndicator circleIndicator, ConstraintLayout leftContainer,
        ConstraintLayout rightContainer, FrameLayout frameContainer, ImageView logoImage,
        LinearLayout tabContainer, LottieAnimationView giftAnimation, View overlayView,
        FrameLayout effectContainer, LottieAnimationView matchAnimation, ImageView micIcon,
        ImageView cameraIcon, ImageView giftIcon, ImageView shareIcon,
        LottieAnimationView reactionAnimation, FrameLayout bannerContainer,
        ConstraintLayout infoContainer, SmartTabLayout tabLayout, LottieAnimationView liveAnimation,
        View shadowView, SquareProgressBar progressBar, View maskView, AppTextureView videoView,
        TextView titleText, TextView subtitleText, View topDivider, View bottomDivider,
        SlideLimitViewPager contentPager, FrameLayout loadingContainer) {
        // The local field count is the number of observable fields the base class tracks for
        // change callbacks, and FragmentLiveBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.banner = banner;
        this.backgroundView = backgroundView;
        this.cardView = cardView;
        this.circleIndicator = circleIndicator;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.frameContainer = frameContainer;
        this.logoImage = logoImage;
        this.tabContainer = tabContainer;
        this.giftAnimation = giftAnimation;
        this.overlayView = overlayView;
        this.effectContainer = effectContainer;
        this.matchAnimation = matchAnimation;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.giftIcon = giftIcon;
        this.shareIcon = shareIcon;
        this.reactionAnimation = reactionAnimation;
        this.bannerContainer = bannerContainer;
        this.infoContainer = infoContainer;
        this.tabLayout = tabLayout;
        this.liveAnimation = liveAnimation;
        this.shadowView = shadowView;
        this.progressBar = progressBar;
        this.maskView = maskView;
        this.videoView = videoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentPager = contentPager;
        this.loadingContainer = loadingContainer;
    }

    /**
     * Abstract so that each subclass decides what storing a model does; FragmentLiveBindingImpl
     * only assigns mVm.
     */
    public abstract void setVm(@Nullable LiveViewModel vm);

    @Nullable
    public LiveViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates with the given parent. When attachToRoot is false, the parent only supplies layout
     * params; when it is true, the inflated tree is added to the parent.
     */
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout named by this fixed resource id and returns the binding created for it.
     * The same id appears in the other inflate and in bind, so all of them must change together if
     * the layout changes.
     */
    @Deprecated
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, 2131558657, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false makes this the parent-less form of the overload above.
        return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, 2131558657, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static FragmentLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Three arguments in this order resolve to the inherited ViewDataBinding.bind, not to this
        // class's overloads. The cast assumes the view was inflated from the same layout id.
        return (FragmentLiveBinding)bind(component, view, 2131558657);
    }
}
