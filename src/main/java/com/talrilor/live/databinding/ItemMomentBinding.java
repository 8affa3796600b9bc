/*
 * Holds typed references to seventeen views of a richer moment item. Compared with
 * ItemMoment2Binding it adds a framed avatar, level and location texts, a Lottie animation view, a
 * separator and a divider, and it has a share text instead of a share icon. Construction only
 * stores what the subclass passes. The static inflate and bind overloads inflate or wrap the
 * layout behind one shared constant and fall back to DataBindingUtil's default component when the
 * caller gives none. Field declaration order, constructor parameter order and array slot order are
 * three separate orders.
 */
package com.talrilor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.talrilor.live.module.moments.widget.MomentsTextView;
import com.talrilor.live.ui.widget.AvatarWithFrame;
import com.talrilor.live.ui.widget.MomentsImageLayout;

public abstract class ItemMomentBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * Filled from slot 1, the view mapped from R.id.content, so it fills the role that contentLayout
   * fills in ItemMoment2Binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AvatarWithFrame avatarView;

  @NonNull
  public final MomentsImageLayout imageLayout;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView countText;

  /**
   * Typed as MomentsTextView rather than TextView, so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final MomentsTextView bodyText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView shareText;

  /**
   * Six parameters share the TextView type and three share View, so the subclass must keep the
   * exact positional order. A mismatch compiles but swaps views.
   */
  public ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, View divider, ConstraintLayout container, MomentsImageLayout imageLayout,
      AvatarWithFrame avatarView, ImageView likeIcon, ImageView commentIcon, View separator,
      LottieAnimationView animationView, FrameLayout frameLayout, TextView nameText,
      TextView levelText, MomentsTextView bodyText, TextView timeText, TextView countText,
      TextView shareText, TextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.container = container;
    this.nameText = nameText;
    this.avatarView = avatarView;
    this.imageLayout = imageLayout;
    this.commentIcon = commentIcon;
    this.frameLayout = frameLayout;
    this.animationView = animationView;
    this.background = background;
    this.likeIcon = likeIcon;
    this.levelText = levelText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.countText = countText;
    this.bodyText = bodyText;
    this.separator = separator;
    this.shareText = shareText;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, 2131558739, null, false, component);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the root take that parent's layout params
    // while leaving attachment to the caller.
    return ViewDataBinding.<ItemMomentBinding>inflateInternal(inflater, 2131558739, root, attachToRoot, component);
  }

  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding)bind(component, view, 2131558739);
  }
}
